package unnamed;

/**
 * Minimal playback control, plus the id of the active channel.
 */
public interface PlayerControls
{
    void cancel();
    
    String getUrl();
    
    void execute();
}
