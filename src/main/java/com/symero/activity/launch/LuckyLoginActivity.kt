/*
 * Runs the login screen: LoginViewModel performs the login and emits state through several
 * LiveData streams, which this activity observes. Those streams switch between the button group
 * and a progress bar, show dialogs and toasts, and start the home screen. A button tap either
 * requests a token through LoginManager and hands it to the view model, or asks the view model to
 * retry as guest; each path is tagged with a request code. The retry, update and log-back dialogs
 * call back into the listener methods, and onRetry uses the request code to replay the matching
 * tap. LoginManager is attached in onCreate and detached in onDestroy.
 */
package com.symero.activity.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.common.AppUtils
import app.event.NeedsAdState
import app.event.report.EventLogger
import app.launch.LoginViewModel
import app.login.GuestLoginPlatform
import app.login.LoginManager
import app.login.LoginPlatform
import app.login.LoginTokenReq
import app.ui.base.ActivityRef
import app.util.showToast
import com.symero.activity.home.LuckyHomeActivity
import com.symero.spi.model.ConfModel
import com.symero.spi.model.HomeDataModel
import app.ui.binding.LuckyLoginBinding
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.LogBackDialog
import ui.dialog.RetryDialog
import ui.dialog.KarmaUpdateAppDialog

class LuckyLoginActivity : ActivityRef(), DialogCallback, View.OnClickListener, RetryDialog.RetryListener,
    KarmaUpdateAppDialog.OnUpdateAppDialogListener, LogBackDialog.OnLogBackDialogListener {

    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val loginHelper = LoginManager()
    private val dialogHelper = DialogHelper()

    /**
     * onRetry compares the code it receives against these two values to choose which button to
     * click again, so the two values must stay distinct; any other code restarts initModel.
     */
    private val facebookRequestCode = 3
    private val guestRequestCode = 2
    private lateinit var mBinding: LuckyLoginBinding

    private fun bindClickListeners() {
        bindLifecycle(this)
        mBinding.loginGroup.loginFacebookBtn.setOnClickListener(this)
        mBinding.loginGroup.loginGuestBtn.setOnClickListener(this)
    }

    /**
     * Updates the seek bar and its label together; for example, 40 moves the bar to 40 and sets
     * the text to "40%".
     */
    private fun showProgress(progress: Int) {
        mBinding.progressGroup.seekBar.progress = progress
        mBinding.progressGroup.progressTxtTv.text = "$progress%"
    }

    /**
     * Fills the bar to 100 and starts the home activity, then finishes so this screen does not
     * stay on the back stack.
     */
    fun navigateHome(homeDataModel: HomeDataModel) {
        showProgress(100)
        LuckyHomeActivity.startHomeActivity(this, homeDataModel)
        finish()
    }

    private fun disableProgressTouch() {
        // the progress bar only shows progress, touches are consumed
        mBinding.progressGroup.seekBar.apply {
            setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
        }
    }

    /**
     * sign in with facebook
     */
    private fun signInWithFacebook() {
        // The token request is built with GuestLoginPlatform, and the callback acts only when it
        // gets that platform back. A null or blank token shows the exception message as a toast;
        // otherwise the token goes to loginWithToken tagged with facebookRequestCode.
        EventLogger.reportByName("click_sign_in_with_facebook")
        requestLoginToken(
            LoginTokenReq(GuestLoginPlatform)
        ) { loginPlatform, token, exception ->
            if (loginPlatform is GuestLoginPlatform) {
                if (token.isNullOrBlank()) {
                    showToast(exception?.message)
                } else {
                    viewModel.loginWithToken(token, facebookRequestCode)
                }
            }
        }
    }

    /**
     * Compares against the two bound buttons; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.loginGroup.loginFacebookBtn) {
            signInWithFacebook()
        } else if (v == mBinding.loginGroup.loginGuestBtn) {
            EventLogger.reportByName("click_guest")
            viewModel.retryLogin(guestRequestCode)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LuckyLoginBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // bindClickListeners also attaches LoginManager to this activity, and onDestroy detaches
        // it again.
        bindClickListeners()
        disableProgressTouch()

        viewModel.apply {
            // Any NeedsAdState event shows the loading dialog, and every other event dismisses it.
            events.observe(this@LuckyLoginActivity,{
                event ->
                if (event is NeedsAdState){
                    showLoadingWithTxtDialog(this@LuckyLoginActivity)
                }else{
                    dismissDialog(this@LuckyLoginActivity)
                }
            })

            // Success shows the progress group and hides the buttons, failure does the reverse,
            // and both reset the bar to 0.
            loginResultLiveData.observe(this@LuckyLoginActivity) { isLoginSuccess ->
                mBinding.progressGroup.root.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
                mBinding.loginGroup.root.visibility = if (isLoginSuccess) View.GONE else View.VISIBLE
                showProgress(0)
                if (!isLoginSuccess) {
                    EventLogger.reportByName("sign_in_page_show")
                }
            }
            retryLiveData.observe(this@LuckyLoginActivity) { progress ->
                showProgress(progress)
            }

            homeDataLiveData.observe(this@LuckyLoginActivity) { content ->
                navigateHome(content)
            }

            errorEvents.observe(this@LuckyLoginActivity) {
                showToast(it.message, 1)
            }

            // Nothing is shown when consume() returns null. Otherwise 5004 opens the update
            // dialog, 5001 opens the log-back dialog, and any other code opens a RetryDialog,
            // which carries the message only when the message is not blank.
            retryState.observe(this@LuckyLoginActivity) { event ->
                event.consume()?.run {
                    when (code) {
                        5004 -> {
                            KarmaUpdateAppDialog().apply {
                                show(this@LuckyLoginActivity.supportFragmentManager,
                                    KarmaUpdateAppDialog::class.java.canonicalName)
                            }
                        }
                        5001 -> {
                            LogBackDialog().apply {
                                show(this@LuckyLoginActivity.supportFragmentManager,
                                    LogBackDialog::class.java.canonicalName)
                            }
                        }
                        else -> {
                            if (msg.isNullOrBlank()) {
                                RetryDialog.newInstance(code = code).apply {
                                    show(supportFragmentManager, RetryDialog::class.java.name)
                                }
                            } else {
                                RetryDialog.newInstance(msg = msg!!, code = code).apply {
                                    show(supportFragmentManager, RetryDialog::class.java.name)
                                }
                            }
                        }
                    }
                }
            }
            // Called last, once every observer above is registered; onNewIntent and onRetry call
            // it again.
            initModel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindLifecycle(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.initModel()
    }

    /**
     * Clicks the matching button so that the same logging and request run again, as if the user
     * had tapped it.
     */
    override fun onRetry(requestCode: Int) {
        if (requestCode == facebookRequestCode) {
            mBinding.loginGroup.loginFacebookBtn.performClick()
        } else if (requestCode == guestRequestCode) {
            mBinding.loginGroup.loginGuestBtn.performClick()
        } else {
            viewModel.initModel()
        }
    }

    override fun onLogBack() {
        viewModel.logout()
    }

    /**
     * A null config or a null appLink passes an empty url, and the activity finishes in either
     * case.
     */
    override fun onUpdateApp(config: ConfModel?) {
        val url = config?.appLink ?: ""
        AppUtils.openUrl(this, url)
        finish()
    }


    /**
     * The call in onCreate passes only the owner, so txt and cancelEnable take the defaults
     * declared by DialogCallback.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun dismissDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }

    fun bindLifecycle(lifeOwer: LifecycleOwner) {
        loginHelper.attachLoginFragment(lifeOwer)
    }

    /**
     * Passes the request and callback to LoginManager as they are; the callback receives the
     * platform, a nullable token and a nullable exception.
     */
    fun requestLoginToken(
        loginTokenReq: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit
    ) {
        loginHelper.forwardLoginRequest(loginTokenReq, loginTokenResult)
    }

    fun unbindLifecycle(lifeOwer: LifecycleOwner) {
        loginHelper.detachLoginFragment(lifeOwer)
    }
}
