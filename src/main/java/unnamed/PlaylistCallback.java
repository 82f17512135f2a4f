/*
 * Replaces the controller's lyrics with the loaded lines and then tells the event listener
 * onLyricsLoaded.
 */
package unnamed;

import java.util.ArrayList;

final class PlaylistCallback extends ListCallback {
    private MusicController controller;

    PlaylistCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLyricsLoaded(ArrayList lines) {
        // The old list is emptied before the reference is replaced, so any holder of that list
        // sees no lines.
        this.controller.lyrics.clear();
        this.controller.lyrics = lines;
        this.controller.eventListener.onLyricsLoaded();
    }
}
