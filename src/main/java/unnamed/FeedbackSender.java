/*
 * Sends feedback as an HttpRequestTask. sendFeedback starts the task and returns without passing
 * any result to its caller.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Posts the user's feedback text, with the device params, to the radio API.
 */
public final class FeedbackSender {
    private Context context;

    public FeedbackSender(Context context) {
        this.context = context;
    }

    /**
     * The params are copied, so the caller's map is not changed.
     */
    public final void sendFeedback(String text, HashMap params) {
        HashMap form = new HashMap(params);
        // A "content" key already in the caller's params is overwritten by the text in the copy.
        form.put("content", text);
        new HttpRequestTask("http://radio.example/dev/api/?tn=feedback", form).start();
    }
}
