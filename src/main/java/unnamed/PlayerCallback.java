package unnamed;

import android.os.Bundle;

/**
 * Interface with no defaults. Implementers must provide all four methods.
 */
public interface PlayerCallback {
    void onComplete();

    void onMessage(String message);

    void onMessageWithData(String message, Bundle data);

    String getTag();
}
