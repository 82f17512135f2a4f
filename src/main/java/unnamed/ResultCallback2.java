package unnamed;

public class ResultCallback2 {
    public void onHeadsetStateChanged(final ConnectionStatus headsetStatus) {
    }
}
