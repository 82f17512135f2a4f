/*
 * The constructor takes a context and keeps no reference to it, so instances hold no state.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {

    ContextHolder(final Context context) {
    }
}
