package unnamed;

/**
 * time starts at 0.0 rather than null, and text starts empty.
 */
public final class ScoredItem {
    public String text;
    public Double time;

    public ScoredItem() {
        this.text = "";
        this.time = 0.0;
    }
}
