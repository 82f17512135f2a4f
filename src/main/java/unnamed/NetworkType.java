/*
 * Four network states, each holding a lower-case label returned by both toString and getLabel, so
 * a constant prints as its label.
 */
package unnamed;

public enum NetworkType {
    INIT("init"),
    DISCONNECT("disconnect"),
    WIFI("wifi"),
    MOBILE("mobile");
    
    private final String label;

    private NetworkType(String label) {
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
