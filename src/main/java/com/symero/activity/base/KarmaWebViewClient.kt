/*
 * Decides whether a WebView may continue past an SSL error by comparing the server's certificate
 * with certificates bundled as raw resources. The bundled files are parsed once, when each client
 * is constructed, into a list that onReceivedSslError later searches. A match lets the request
 * proceed; anything else cancels it and records the error code in analytics. Subclasses inherit
 * this check and add their own page callbacks.
 */
package com.symero.activity.base

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import app.game.Analytics
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import java.io.BufferedInputStream
import java.io.IOException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

internal open class KarmaWebViewClient : WebViewClient() {
    /**
     * Filled only in the constructor. Files that fail to parse are logged and left out, so the
     * list can be empty.
     */
    private val certificates: MutableList<SslCertificate> = ArrayList()

    init {
        loadCertificates()
    }

    // Reads the bundled raw certificates that may be accepted on an SSL error.
    private fun loadCertificates() {
        try {
            // The factory is created outside the loop, so a CertificateException here stops
            // reading every file, while one in the inner try skips only that file.
            val cf = CertificateFactory.getInstance("X.509")
            for (rawId in(certificateRawIds)) {
                val `in` = SymeRoApplication.instance.resources.openRawResource(rawId)
                val `is` = BufferedInputStream(`in`)
                try {
                    val certificate = cf.generateCertificate(`is`)
                    if (certificate is X509Certificate) {
                        val sslCertificate = SslCertificate(certificate)
                        certificates.add(sslCertificate)
                    } else {
                        val msg = "Wrong Certificate format: $rawId"
                        Analytics.logDebug(msg, "WebViewClient")
                    }
                } catch (e: CertificateException) {
                    val msg = "Cannot read certificate: $rawId"
                    Analytics.logDebug(msg, "WebViewClient")
                } finally {
                    // Runs for each file whether parsing succeeded or not, so no resource stream
                    // is left open.
                    try {
                        `is`.close()
                        `in`.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    /**
     * Proceeds only when the error is not null and the presented certificate
     * matches one of the bundled certificates in every saved field;
     * otherwise the request is cancelled and the error is logged.
     */
    @Keep
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (error != null) {
            val certificate = error.certificate
            val otherState = SslCertificate.saveState(certificate)
            for (local in certificates) {
                // The string form acts as a quick filter; only certificates that pass it get the
                // field-by-field comparison below.
                if (TextUtils.equals(certificate.toString(), local.toString())) {
                    var same = true
                    val localState = SslCertificate.saveState(local)
                    // Only keys of the bundled certificate's state are checked. Byte arrays are
                    // compared by content and other values by equality, and once same turns false
                    // the && keeps it false. Example: if the first key matches and the second byte
                    // array differs, same ends false and the next bundled certificate is tried.
                    for (k in localState.keySet()) {
                        val valFromRemoteCertificate = otherState[k]
                        val valFromLocalCertificate = localState[k]
                        if (valFromRemoteCertificate is ByteArray && valFromLocalCertificate is ByteArray) {
                            same =
                                same && valFromRemoteCertificate.contentEquals(valFromLocalCertificate)
                        } else if (valFromRemoteCertificate != null) {
                            same = same && valFromRemoteCertificate == valFromLocalCertificate
                        }
                    }

                    if (same) {
                        handler?.proceed()
                        return
                    }
                }
            }
            // Reached only when no bundled certificate matched.
            handler?.cancel()
            val msg = "SSL Error ${error.primaryError}"
            Analytics.logDebug(msg, "WebViewClient")
        }
    }

    companion object {
        private val certificateRawIds = arrayOf<Int>(
            R.raw.luckydiceapp_com
        )
    }
}
