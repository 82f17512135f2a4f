package unnamed;

public class ResultCallback2 {
    public void onResult(final ConnectionStatus status) {
    }
}
