/*
 * Nine player statuses with lower-case labels returned by toString and getLabel. PREBUFFER's label
 * is written with a hyphen, "pre-buffer", unlike its constant name.
 */
package unnamed;

public enum PlayerStatus {
    INIT("init"),
    READY("ready"),
    STOP("stop"),
    PLAY("play"),
    PAUSE("pause"),
    END("end"),
    ERROR("error"),
    BUFFERING("buffering"),
    PREBUFFER("pre-buffer");
    
    private final String label;

    private PlayerStatus(String label) {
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
