/*
 * HttpClient socket factory whose two createSocket overrides build sockets from its own TLS
 * SSLContext, which trusts servers through ValidityTrustManager; the truststore argument reaches
 * only the superclass.
 */
package pay;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

import logging.ErrorLogger;

public class LenientSslSocketFactory extends SSLSocketFactory {
    /**
     * Created during field initialization, so a missing TLS provider surfaces as the
     * NoSuchAlgorithmException that the constructor declares.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public LenientSslSocketFactory(KeyStore truststore) 
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {

        super(truststore);

        ValidityTrustManager tm = new ValidityTrustManager();
        try {
            // With no key managers, no client certificate is offered, and a null SecureRandom
            // takes the default. A failed init is only logged, and later getSocketFactory calls
            // would then throw IllegalStateException.
            sslContext.init(null, new TrustManager[] { tm }, null);
        } catch (KeyManagementException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected.
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
