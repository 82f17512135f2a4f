/*
 * Runnable that holds a sender, an event and a parameter map; when run, it passes the event and
 * the map to RequestSender.send.
 */
package unnamed;

import java.util.HashMap;

/**
 * Sends one stat event from the worker thread.
 */
final class RequestTask implements Runnable {
    private RequestSender sender;
    private HashMap params;
    private String event;

    RequestTask(RequestSender sender, HashMap params, String event) {
        this.sender = sender;
        this.params = params;
        this.event = event;
    }

    @Override
    public final void run() {
        sender.send(event, params);
    }
}
