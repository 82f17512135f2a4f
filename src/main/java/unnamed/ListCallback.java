/*
 * Base listener handed an untyped list of lyric lines; the default does nothing.
 */
package unnamed;

import java.util.ArrayList;

public class ListCallback {
    public void onLyricsLoaded(ArrayList lines) {
    }
}
