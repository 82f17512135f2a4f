/*
 * Seven song actions, each tied to a pipe-separated code string that toString returns, so a
 * constant can be placed straight into a string.
 */
package unnamed;

public enum SongAction {
    PREV("1|3|1"),
    SKIP("1|4|1"),
    LOVE("1|1|1"),
    DELOVE("2|1|1"),
    HATE("1|2|1"),
    DEHATE("2|2|1"),
    COMPLETE("1|5|1");
    
    private final String code;

    private SongAction(String actionCode) {
        this.code = actionCode;
    }

    @Override
    public final String toString() {
        return this.code;
    }

    public final String getCode() {
        return this.code;
    }
}
