/*
 * No-op base callback for a list item click; subclasses override onItemClicked.
 */
package unnamed;

public class DataCallback {
    public void onItemClicked(final BaseListItem item) {
    }
}
