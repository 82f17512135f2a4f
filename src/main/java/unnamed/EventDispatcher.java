/*
 * Lazily created, process-wide dispatcher that holds a ListenerList. getInstance is synchronized,
 * so concurrent first calls still build a single instance. Later calls return that instance and
 * ignore their context argument.
 */
package unnamed;

import android.content.Context;

public final class EventDispatcher {

    private static EventDispatcher instance = null;

    private ListenerList listenerList = new ListenerList();

    private EventDispatcher(final Context context) {

        // Only the first getInstance call reaches this check, so only that call must pass a
        // non-null context.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        @SuppressWarnings("unused")
        ContextHolder contextHolder = new ContextHolder(context);

    }

    synchronized public static EventDispatcher getInstance(final Context context) {

        if (instance == null) {
            instance = new EventDispatcher(context);
        }

        return instance;

    }

    public final void dispatch(final ResultCache eventCache) {

        ListenerList listenerList = this.listenerList;

        if (eventCache == null || listenerList.items == null)
            return;

        // Locks the item list so its size and elements stay consistent while it is walked.
        synchronized (listenerList.items) {

            int size = listenerList.items.size();

            for (int i = 0; i < size; i++) {
                listenerList.items.get(i);
            }

        }

    }

}
