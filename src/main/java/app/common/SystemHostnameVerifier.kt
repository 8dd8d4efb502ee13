/*
 * Checks whether a hostname matches the TLS session by delegating to the platform's default
 * HttpsURLConnection verifier.
 */
package app.common

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object SystemHostnameVerifier : HostnameVerifier
{
    override fun verify(hostname: String, session: SSLSession): Boolean
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
