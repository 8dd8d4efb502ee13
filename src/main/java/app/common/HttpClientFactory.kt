/*
 * Builds TLS socket factories and a shared OkHttp client. createSocketFactory caches its result in
 * sslSocketFactory, so the first successful build decides which certificates are trusted and later
 * calls return it unchanged whatever stream they pass. The httpClient getter goes through
 * createDefaultSocketFactory, which trusts the platform's default CAs unless a factory is already
 * cached, then adds a keep-alive interceptor and the gateway's logging interceptor. Failures are
 * printed and leave the cached value null, so the next call tries again.
 */
package app.common

import app.network.ApiGateway
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object HttpClientFactory {
    /**
     * Public and mutable; once set, createSocketFactory skips building and returns this value.
     */
    var sslSocketFactory: SSLSocketFactory? = null

    /**
     * Wraps createSocketFactory(null) and also turns unchecked errors into a null result.
     */
    fun createDefaultSocketFactory(): SSLSocketFactory? {
        return try {
            createSocketFactory(null)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    // Builds the socket factory once; a given certificate stream becomes the only trusted CA.
    fun createSocketFactory(inputStream: InputStream?): SSLSocketFactory? {
        if (sslSocketFactory == null) {
            var trustManagers: Array<TrustManager>
            try {
                if (inputStream != null) {
                    val certificateFactory: CertificateFactory =
                        CertificateFactory.getInstance("X.509")
                    val certificate: Certificate =
                        certificateFactory.generateCertificate(inputStream)
                    val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    // Loading with null gives an empty key store; setCertificateEntry fails on one
                    // that was never loaded.
                    keyStore.load(null, null)
                    keyStore.setCertificateEntry("ca", certificate)

                    val trustManagerFactory: TrustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(keyStore)
                    trustManagers = trustManagerFactory.trustManagers
                } else {
                    trustManagers = defaultTrustManagers()
                }
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                sslSocketFactory = sslContext.getSocketFactory()
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
        return sslSocketFactory
    }

    private fun defaultTrustManagers(): Array<TrustManager> {
        val trustManagerFactory: TrustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast picks the KeyStore overload; a null store makes the factory use the platform's
        // default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers
    }

    private var client: OkHttpClient? = null

    // Creates the shared client on first access; stays null if building fails.
    val httpClient: OkHttpClient?
        get() {
            if (client == null) {
                try {
                    // A null factory makes the !! below throw, which the catch turns into a null
                    // client.
                    val socketFactory: SSLSocketFactory? = HttpClientFactory.createDefaultSocketFactory()
                    val builder: OkHttpClient.Builder = ApiGateway.okHttpBuilder
                    // first() throws if the platform offers no X509TrustManager, which likewise
                    // ends with client left null.
                    builder.sslSocketFactory(
                        socketFactory!!,
                        defaultTrustManagers().filterIsInstance<X509TrustManager>().first()
                    )
                    builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    // The network interceptor runs on each network request, including redirects
                    // and retries, while the application interceptor below runs once per call.
                    builder.addNetworkInterceptor(KeepAliveInterceptor())
                    builder.addInterceptor(ApiGateway.createLoggingInterceptor())
                    client = builder.build()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return client
        }

}
