package unnamed;

/**
 * Receives the channel the user picked.
 */
public interface ChannelListener
{
    void onChannelSelected(ApiResponse p0);
}
