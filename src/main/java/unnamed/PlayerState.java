/*
 * Ten media player lifecycle states, each mapped to a lower-case label. toString returns that
 * label, so concatenation yields, for example, "playback_completed" rather than the constant name.
 */
package unnamed;

public enum PlayerState {
    IDLE("idle"),
    INITIALIZED("initialized"),
    PREPARING("preparing"),
    PREPARED("prepared"),
    STARTED("started"),
    STOPPED("stopped"),
    PAUSED("paused"),
    PLAYBACK_COMPLETED("playback_completed"),
    END("end"),
    ERROR("error");
    
    private final String label;

    private PlayerState(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    public final String getLabel() {
        return this.label;
    }
}
