/*
 * Static helpers for networking, display units, service binding and package info. Lookups that can
 * fail catch the exception, print it and return "" or 0, so callers never see a throw but must
 * treat those values as unknown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.baidufm.services.MainService;

import java.net.URLDecoder;
import java.security.MessageDigest;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Static helpers: http client, units, service binding, versions and url parameters.
 */
public final class DpUtil {
    private DpUtil() {
    }

    /**
     * A new client for each request, with timeouts and http/https schemes.
     */
    public static DefaultHttpClient getHttpClient() {
        HttpParams params = new BasicHttpParams();
        // The connect timeout and the read timeout are both 20 seconds.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // If CertHelper cannot be built, the client is still returned without an https scheme, and
        // https requests then fail when executed.
        try {
            registry.register(new Scheme("https", new CertHelper(), 443));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ThreadSafeClientConnManager lets one client serve several threads at once.
        return new DefaultHttpClient(new ThreadSafeClientConnManager(registry), params);
    }

    /**
     * Returns a fresh client built by getHttpClient, the same as calling it directly.
     */
    public static DefaultHttpClient createHttpClient() {
        return getHttpClient();
    }

    public static float dpToPx(Context context, float dp) {
        // density is the scale factor. For example, 10 dp at density 1.5 gives 15.0 px, and the
        // result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Binds MainService as the player screen; the service reads the "source" extra.
     */
    public static void bindMainServiceAsPlayer(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("source", "player");
        // BIND_AUTO_CREATE creates the service if needed. The service then lives only while bound
        // unless it was also started, as SplashActivity does.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void bindMainService(Context context, ServiceConnection connection) {
        // This is the same binding without the extra, so the service sees no "source".
        context.bindService(new Intent(context, MainService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getLocalVersionCode(Context context) {
        return getVersionCode(context);
    }

    /**
     * The distribution channel, from the manifest meta-data "market_code".
     */
    public static String getMarketCode(Context context) {
        try {
            // A manifest with no meta-data makes metaData null, and the catch turns that into "".
            // A missing key returns null, because only exceptions reach the fallback.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("market_code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Query and #fragment pairs of a url, url-decoded.
     */
    public static Bundle parseUrlParams(String url) {
        Bundle values = new Bundle();
        // Parameters begin after the first '?', or after the first '#' when there is no '?'.
        int start = url.indexOf('?');
        if (start < 0) {
            start = url.indexOf('#');
        }
        if (start < 0) {
            return values;
        }
        // Turning '#' into '&' lets fragment pairs split like query pairs. For example,
        // "a?x=1&y=2#t=3" gives x=1, y=2 and t=3.
        for (String pair : url.substring(start + 1).replace('#', '&').split("&")) {
            int split = pair.indexOf('=');
            // Pairs without '=' and pairs with an empty name such as "=v" are skipped. A later
            // duplicate name overwrites the earlier value.
            if (split > 0) {
                try {
                    values.putString(URLDecoder.decode(pair.substring(0, split), "UTF-8"), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
                } catch (Exception e) {
                    // A pair with a bad percent escape is dropped on its own, and the remaining
                    // pairs are still parsed.
                    e.printStackTrace();
                }
            }
        }
        return values;
    }

    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    public static String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns the byte into 0..255, so each byte prints as exactly two digits;
                // byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            // The digest runs before any append, so a failure returns an empty string.
            e.printStackTrace();
        }
        return hex.toString();
    }
}
