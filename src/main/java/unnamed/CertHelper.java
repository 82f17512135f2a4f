/*
 * An Apache SSLSocketFactory that DpUtil registers for the https scheme on port 443. Its
 * unconnected sockets come from its own TLS SSLContext.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * https socket factory of DpUtil's client. Its sockets come from an SSL context that trusts
 * through TrustAllCertsManager; the host name is still verified.
 */
final class CertHelper extends SSLSocketFactory {
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    CertHelper() throws GeneralSecurityException {
        super((KeyStore) null);
        // Null key managers and a null random source make the context use the defaults.
        // createSocket depends on this init having run.
        sslContext.init(null, new TrustManager[]{new TrustAllCertsManager(this)}, null);
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The socket returned here is not connected yet; the client's connection manager connects
        // it.
        return sslContext.getSocketFactory().createSocket();
    }
}
