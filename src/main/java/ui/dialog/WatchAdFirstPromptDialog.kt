/*
 * Shows a non-cancelable "watch an ad first" prompt that carries an integer request code and a
 * text, both packed by create(). When the view is created, it reports onPromptShown. The yes and
 * no buttons report onWatchAdConfirmed or onPromptCancelled with the same request code and then
 * dismiss the dialog. Each callback goes to the parent fragment if it implements the listener,
 * otherwise to the host activity, otherwise to no one. After wiring the buttons, loadBannerAd may
 * add an IronSource banner to the banner container when today's config allows it.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.base.BaseDialogFragment
import app.dao.meta.AppConfigs
import app.game.Analytics
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.WatchAdPromptBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class WatchAdFirstPromptDialog: BaseDialogFragment() {
    private var requestCode: Int = 0
    private lateinit var content: String
    private lateinit var binding: WatchAdPromptBinding
    interface WatchAdFirstPromptDialogListener {
        fun onWatchAdConfirmed(requestCode: Int)
        fun onPromptShown(requestCode: Int)
        fun onPromptCancelled(requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // Without arguments the request code is 0 and the default prompt text is used, so a bare
        // instance still shows something.
        requestCode = arguments?.getInt("key_request_code") ?: 0
        content = arguments?.getString("key_content") ?: WatchAdFirstPromptDialog.defaultContent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = WatchAdPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogDesc.setText(content)
        // The parent fragment takes precedence over the host activity as listener
        val listener = when {
            parentFragment is WatchAdFirstPromptDialogListener -> parentFragment as WatchAdFirstPromptDialogListener
            activity is WatchAdFirstPromptDialogListener -> activity as WatchAdFirstPromptDialogListener
            else -> null
        }
        // This runs on every view creation, including a recreated view, so a listener may get
        // onPromptShown more than once for the same request code.
        listener?.onPromptShown(requestCode)
        binding.tvYes.setOnClickListener {
            // The listener is looked up again at click time instead of reusing the one above, so
            // it reflects where the dialog is attached at that moment.
            val listener = when {
                parentFragment is WatchAdFirstPromptDialogListener -> parentFragment as WatchAdFirstPromptDialogListener
                activity is WatchAdFirstPromptDialogListener -> activity as WatchAdFirstPromptDialogListener
                else -> null
            }
            listener?.onWatchAdConfirmed(requestCode)
            // Dismissal follows the callback even when no listener exists.
            dismiss()
        }
        binding.tvNo.setOnClickListener {
            val listener = when {
                parentFragment is WatchAdFirstPromptDialogListener -> parentFragment as WatchAdFirstPromptDialogListener
                activity is WatchAdFirstPromptDialogListener -> activity as WatchAdFirstPromptDialogListener
                else -> null
            }
            listener?.onPromptCancelled(requestCode)
            dismiss()
        }

        loadBannerAd()
    }

    // Adds a banner only when today's config allows banners in pop-ups
    fun loadBannerAd() {
        val today = AppConfigs.getTodayRepository().findFirst()
        // If there is no config row for today, or banners in pop-ups are disabled, the method
        // returns before creating anything.
        if (today == null || !today.showPopUpsBannerPlaque) {
            return
        }
        contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
        // Index 0 puts the banner ahead of the container's other children, at full width and its
        // own height.
        binding.bannerContainer.addView(contentHolder, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // This goes through the activity; a detached dialog has no activity, so the views
                // are then left in place.
                activity?.runOnUiThread { binding.bannerContainer.removeAllViews() }
                Analytics.logDebug("${WatchAdFirstPromptDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug("${WatchAdFirstPromptDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
            }

            override fun onBannerAdScreenPresented() {
            }

            override fun onBannerAdClicked() {
            }

            override fun onBannerAdScreenDismissed() {
            }

            override fun onBannerAdLeftApplication() {
            }
        })
        // The load starts only after the listener is attached, so both success and failure reach
        // the callbacks above.
        IronSource.loadBanner(contentHolder)
    }

    companion object Factory {
        /**
         * The text is read once, when the companion object is first initialized, and reused
         * afterwards; later resource changes such as a new locale do not affect it.
         */
        private val defaultContent : String = SymeRoApplication.instance.resources.getString(R.string.watch_ad_first_prompt)
        fun getDefaultContent() = defaultContent
        /**
         * The request code lets one listener tell several prompts apart, since all three callbacks
         * return it unchanged; for example, create(3) answers onWatchAdConfirmed(3) on yes.
         */
        fun create(requestCode: Int = 0, content: String = WatchAdFirstPromptDialog.defaultContent): WatchAdFirstPromptDialog {
            val args = Bundle().apply {
                putInt("key_request_code", requestCode)
                putString("key_content", content)
            }
            val dialog = WatchAdFirstPromptDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
