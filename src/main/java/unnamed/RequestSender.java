/*
 * Builds a click-log URL from an event name and string parameters, URL-encoding each part, and
 * fires an HTTP request for it with no callback.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Sends stat events to the click log. The reply is not read.
 */
public final class RequestSender {

    public final void send(String event, HashMap params) {
        StringBuilder url = new StringBuilder("http://radio.example/nsclick/?event=").append(encode(event));
        // HashMap order is unspecified, so the parameters may appear in any order. Keys and values
        // must be Strings, or the casts throw. For example, event play with {id=5} gives
        // ?event=play&id=5.
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            url.append("&").append(encode(key)).append("=").append(encode((String) params.get(key)));
        }
        new HttpRequestTask(url.toString()).start();
    }

    // A null value (the device id may be missing) is sent empty.
    private static String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
