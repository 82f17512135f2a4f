/*
 * Wraps a raw, package-visible ArrayList that EventDispatcher locks and walks.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerList {

    @SuppressWarnings("all")
    ArrayList items = new ArrayList();

    ListenerList() {
    }
}
