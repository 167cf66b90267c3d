/*
 * LenientSslSocketFactory installs this in its TLS context. For server chains it delegates to a
 * trust manager fetched fresh by systemTrustManager, then checks the dates of the first
 * certificate.
 */
package pay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验服务端证书链，并检查证书有效期
 *
 */
public class ValidityTrustManager implements X509TrustManager {
    /**
     * Package-private, so only classes in pay can create it.
     */
    ValidityTrustManager() {}

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {

        // Any failure, including an empty chain, becomes a CertificateException with a fixed
        // message.
        try {
            systemTrustManager().checkServerTrusted(chain, authType);
            X509Certificate cert = chain[0];
            cert.checkValidity();
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");

        }


    }

    // 系统默认信任库对应的证书校验器
    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        // A new factory is built on every server check. Initializing with a null KeyStore selects
        // the platform default trust store, and the first X509TrustManager found is used.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
