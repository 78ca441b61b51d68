/*
 * X509TrustManager that delegates certificate checks and the issuer list to the platform's default
 * trust manager, which it looks up again on each call. Null arguments are rejected first by
 * Kotlin's null checks.
 */
package app.asmr.api;

import kotlin.jvm.internal.Intrinsics;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }
        if (authType == null) {
            Intrinsics.checkNotNullParameter(authType, "authType");
            throw null;
        }
        if (chain.length > 0) {
            // Validation failures raised by the platform manager propagate as
            // CertificateException.
            platformTrustManager().checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }
        if (authType == null) {
            Intrinsics.checkNotNullParameter(authType, "authType");
            throw null;
        }
        if (chain.length > 0) {
            platformTrustManager().checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // If the platform manager can't be obtained, an empty issuer array is returned instead
            // of an exception.
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    // Looks up the platform's default trust manager backed by the system trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A fresh factory is built for each lookup; calling init with a null KeyStore makes it
            // load the system default store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key store failures are wrapped as CertificateException, so callers
            // deal with a single checked type.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager at all.
        throw new CertificateException("No default X509TrustManager");
    }
}
