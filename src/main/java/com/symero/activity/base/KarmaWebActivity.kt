/*
 * Shows a titled in-app web page. The caller's title goes into the toolbar binding, and the page
 * address comes from the launching intent. The WebView gets a client that checks certificates on
 * SSL errors and a chrome client, and both are set before the first load. Loading starts only when
 * the network is reachable; otherwise a tip is shown and the screen closes at once. Back presses
 * walk the page history before leaving the screen, and the companion launch helper builds the
 * intent with the extras that onCreate reads.
 */
package com.symero.activity.base

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.ui.base.ActivityRef
import app.game.ToolbarModel
import app.util.context
import app.util.startActivity
import app.schema.model.helper.tip.NetworkTip
import app.common.NetworkUtils
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ActivityKarmaWebBinding
import java.lang.ref.WeakReference

class KarmaWebActivity : ActivityRef() {
    private lateinit var mBinding: ActivityKarmaWebBinding
    /**
     * Resolved once in onCreate; it stays null or empty if neither the intent data nor the extra
     * supplies an address.
     */
    private var webUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_karma_web)
        val title = ToolbarModel(intent.getStringExtra(KEY_TITLE_NAME))
        mBinding.setToolbarState(title)

        // The intent's data URI wins over the extra. An intent built by launch has no data, so
        // webUrl is null here and the extra below fills it.
        val data = this.intent?.data
        webUrl = data?.toString()

        if (TextUtils.isEmpty(webUrl)) webUrl = intent?.getStringExtra(LUCKY_WEB_URL)
        mBinding.titleBar
            .ivIcon
            .setOnClickListener { this@KarmaWebActivity.onBackPressed() }
        // Both clients are assigned before loadUrl so the very first page load already goes
        // through them.
        mBinding.karmaWebView.webViewClient = ActivityWebViewClient(this@KarmaWebActivity)
        mBinding.karmaWebView.webChromeClient = KarmaWebChromeClient(this@KarmaWebActivity)

        if (NetworkUtils.isNetworkAvailable(this)) {
            mBinding.karmaWebView.loadUrl(webUrl)
        } else {
            NetworkTip.show()
            // Finishing right after the tip means the activity never stays open on an empty page
            // while offline.
            finish()
        }
    }

    override fun onBackPressed() {
        // Example: after following two links, two back presses return to the first page and a
        // third one closes the activity.
        if (mBinding.karmaWebView.canGoBack()) {
            mBinding.karmaWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private class KarmaWebChromeClient(ac: KarmaWebActivity) : WebChromeClient() {
        private val mActivityWeak: WeakReference<KarmaWebActivity> = WeakReference(ac)

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    private class ActivityWebViewClient(ac: KarmaWebActivity) : KarmaWebViewClient() {

        private val mActivityWeak: WeakReference<KarmaWebActivity> = WeakReference(ac)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return false
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url.toString())
            return false
        }
    }

    companion object {
        const val LUCKY_WEB_URL: String = "LUCKY_WEB_URL"
        const val KEY_TITLE_NAME: String = "LUCKY_TITLE_NAME"

        fun launch(lifecycleOwner: LifecycleOwner, title: String, url: String) {
            // Returns without starting anything when no context can be obtained from the owner.
            val context: Context = lifecycleOwner.context ?: return
            val intent = Intent(context, KarmaWebActivity::class.java)
            intent.putExtra(KEY_TITLE_NAME, title)
            intent.putExtra(LUCKY_WEB_URL, url)
            lifecycleOwner.startActivity(intent)
        }
    }
}
