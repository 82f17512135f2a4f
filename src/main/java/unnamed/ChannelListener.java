/*
 * Callback contract for receiving a channel response whose songs should be loaded.
 */
package unnamed;

public interface ChannelListener
{
    void loadSongs(ApiResponse channel);
}
