/*
 * X509TrustManager that delegates every check to the platform's default trust manager, found once
 * at construction. It finds that manager through a TrustManagerFactory initialized with the system
 * key store. If no X509 manager can be found, both checks reject every chain with a
 * CertificateException and no accepted issuers are reported.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertsManager implements X509TrustManager {

    private final X509TrustManager platformTrustManager;

    TrustAllCertsManager(final CertHelper socketFactory) {
        platformTrustManager = findPlatformTrustManager();
    }

    // Validates certificate chains against the system trust store.
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager found, because the factory may also list managers
            // of other kinds.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Reached when the algorithm is unavailable, init fails, or no X509 manager is listed; the
        // check methods treat null as reject.
        return null;
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            // Returns an empty array rather than null, because callers of getAcceptedIssuers
            // iterate the result.
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
