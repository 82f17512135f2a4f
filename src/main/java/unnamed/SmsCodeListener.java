package unnamed;

/**
 * Listener of SmsCodeLayout; nothing is reported to it yet.
 */
public class SmsCodeListener {
}
