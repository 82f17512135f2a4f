/*
 * Base class whose control methods all do nothing, so a subclass only overrides the ones it acts
 * on; calling any method here has no effect.
 */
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

    public void love() {
    }

    public void unlove() {
    }

    public void hate() {
    }

    public void share() {
    }

    public void showChannels(int index) {
    }

    public void recordChannelOneClick() {
    }
}
