package unnamed;

/**
 * Empty default method. Subclasses override it only when they need the channel.
 */
public class ApiResponseCallback {
    public void onChannelClicked(ApiResponse channel) {
    }
}
