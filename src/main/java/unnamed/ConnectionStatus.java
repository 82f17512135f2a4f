/*
 * Two connection states, each carrying a lower-case label that toString and getLabel both return,
 * so a constant prints as its label.
 */
package unnamed;

public enum ConnectionStatus {
    CONNECTED("connected"),
    DISCONNECTED("disconnected");
    
    private final String label;

    private ConnectionStatus(String label) {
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
