package unnamed;

/**
 * A TaskManager task, run by execute and stopped by cancel.
 */
public interface PlayerControls
{
    void cancel();
    
    String getUrl();
    
    void execute();
}
