package unnamed;

/**
 * price starts at 0.0 rather than null, and name starts empty.
 */
public final class ScoredItem {
    public String name;
    public Double price;

    public ScoredItem() {
        this.name = "";
        this.price = Double.valueOf(0.0d);
    }
}
