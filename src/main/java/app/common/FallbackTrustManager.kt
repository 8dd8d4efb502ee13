/*
 * Validates server certificate chains with the platform default X509 trust manager, and falls back
 * to an optional delegate when the platform rejects a chain. The platform manager is looked up
 * once, in init, from a TrustManagerFactory that uses the default algorithm. If no X509 manager is
 * found, every check goes straight to the delegate path.
 */
package app.common

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class FallbackTrustManager(private val delegate: X509TrustManager? = null) : X509TrustManager
{
    private var systemTrustManager: X509TrustManager? = null

    init
    {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default set of trusted CA
        // certificates.
        factory.init(null as KeyStore?)
        systemTrustManager = findX509TrustManager(factory.trustManagers)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String)
    {
        try
        {
            // A missing system manager is raised as a CertificateException, so it takes the same
            // delegate path as a rejected chain.
            val trustManager = systemTrustManager ?: throw CertificateException("No system X509TrustManager")
            trustManager.checkServerTrusted(chain, authType)
        }
        catch (ce: CertificateException)
        {
            // fall back to the delegate; without one the chain is rejected
            if (delegate == null)
            {
                throw ce
            }

            // If the delegate also rejects the chain, its own exception propagates in place of the
            // original one.
            delegate.checkServerTrusted(chain, authType)
        }
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String)
    {
    }

    override fun getAcceptedIssuers(): Array<X509Certificate>
    {
        return emptyArray()
    }

    companion object
    {
        // Returns the first X509TrustManager in the array, and returns null for a null array, an
        // empty array or one with no X509 manager.
        fun findX509TrustManager(managers: Array<TrustManager>?): X509TrustManager?
        {
            if (managers == null || managers.isEmpty())
            {
                return null
            }

            for (trustManager in managers)
            {
                if (trustManager is X509TrustManager)
                {
                    return trustManager
                }
            }

            return null
        }
    }
}
