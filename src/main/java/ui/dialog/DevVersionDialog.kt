package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.dialog.BaseDialogFragment
import core.log.Analytics
import data.config.AppConfigs
import games.money.free.rewards.lucky.dice.R
import h.l.e.b0
import h.l.e.h0
import layoutbinding.DialogDevVersionBinding

class DevVersionDialog : BaseDialogFragment() {

    lateinit var mBinding: DialogDevVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can only be closed through btnClose, so that listener must stay wired.
        setDialogCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogDevVersionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version name and code are fixed here and must be updated by hand with each release.
        mBinding.dt.text = getString(R.string.prompt_dev_version, "2.0.4", 200004)
        mBinding.btnClose.setOnClickListener {
            dismissDialog()
        }
        loadBannerAd()
    }

    // The banner is only shown when today's config enables it.
    private fun loadBannerAd() {
        val todayModel = AppConfigs.instance.todayModel().current()
        // A null config counts as disabled, so no banner is created.
        if (todayModel?.isShowPopUpsBannerPlaque == true) {
            setBannerLayout(h0.a(requireActivity(), b0.d))
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Index 0 puts the banner beneath any other children already in adContainer.
            mBinding.adContainer.addView(getBannerLayout(), 0, params)
            getBannerLayout()!!.setBannerListener(object : h.l.e.s1.a {
                override fun b(adErrorType: h.l.e.p1.c?) {
                    // The failure callback may arrive off the main thread, so view removal is
                    // posted to the UI thread.
                    activity?.runOnUiThread(object: Runnable {
                        override fun run() {
                            mBinding.adContainer.removeAllViews()
                        }
                    })
                    Analytics.log(DevVersionDialog::class.java.simpleName + "#onBannerAdLoadFailed " + adErrorType.toString(), "karma_ad")
                }

                override fun h() {
                }

                override fun n() {
                    onBannerLoaded()
                    Analytics.log(DevVersionDialog::class.java.simpleName + "#onBannerAdLoaded", "karma_ad")
                }

                override fun f() {
                }

                override fun l() {
                }

                override fun m() {
                }
            })
            // Loading starts only after the listener is set, so the first success or failure is
            // not missed.
            h0.g(getBannerLayout())
        }
    }

    companion object {
        fun newInstance(): DevVersionDialog {
            return DevVersionDialog()
        }
    }
}
