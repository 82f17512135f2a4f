package unnamed;

/**
 * Empty default methods for the player page's controls. PlayerControlListener overrides them.
 */
public class PlayerControlCallbacks {
    public void play() {
    }

    public void pause() {
    }

    public void next() {
    }

    public void favorite() {
    }

    public void unfavorite() {
    }

    public void moveToTrash() {
    }

    public void showQueue() {
    }

    public void selectChannel(int index) {
    }

    public void playChannelOne() {
    }
}
