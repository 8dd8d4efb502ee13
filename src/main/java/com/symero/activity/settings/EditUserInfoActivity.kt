/*
 * Lets the user edit profile fields and pick a gallery picture, while the view model holds the
 * data and does the loading, saving and uploading. Text edits are pushed into the view model as
 * they happen. onCreate registers observers on the view model's LiveData and only then calls
 * refresh. Loaded login info is bound and the inputs unlocked, the save action appears only while
 * there are changes, a successful save broadcasts LoginInfoChangedEvent and leaves the screen, and
 * a not-logged-in error logs out and restarts at the login screen. Picture picking and dialogs are
 * delegated through `by`.
 */
package com.symero.activity.settings

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.model.TResult
import com.symero.SymeRoApplication
import com.symero.activity.launch.LuckyLoginActivity
import com.symero.spi.model.LoginInfo
import app.profile.edit.EditUserInfoViewModel
import app.ui.base.ActivityRef
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.PictureSelector
import ui.dialog.TakePhotoLauncher
import app.event.NeedsAdState
import app.core.common.event.SimpleTextWatcher
import app.event.UiState
import app.game.ToolbarModel
import app.event.report.EventLogger
import app.error.NotLoggedInException
import app.marker.LoginInfoChangedEvent
import app.util.showToast
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ActivityEditUserInfoBinding
import org.greenrobot.eventbus.EventBus

class EditUserInfoActivity : ActivityRef(), View.OnClickListener, TakePhoto.TakeResultListener,
    PictureSelector by TakePhotoLauncher(), DialogCallback by DialogHelper() {

    /**
     * Created on first access through ViewModelProviders, so it is scoped to this activity and
     * kept across configuration changes.
     */
    private val viewModel: EditUserInfoViewModel by lazy { ViewModelProviders.of(this).get(EditUserInfoViewModel::class.java) }
    private lateinit var mBind: ActivityEditUserInfoBinding

    /**
     * Each text field pushes its whole current text into the view model after every edit, sending
     * an empty string for a null Editable; the back icon, save text and clear button all route to
     * onClick.
     */
    private fun bindListeners() {
        mBind.phoneInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateEmail(editable?.toString().orEmpty())
            }
        })
        mBind.passwordInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateName(editable?.toString().orEmpty())
            }
        })
        mBind.codeInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updatePhoneNumber(editable?.toString().orEmpty())
            }
        })
        mBind.bottomBar.ivIcon.setOnClickListener(this)
        mBind.bottomBar.tvSubtitle.setOnClickListener(this)
        mBind.clearButton.setOnClickListener(this)
    }

    /**
     * Switches the three text fields and the clear button together; they stay off until the first
     * login info arrives, so nothing can be typed before data is bound.
     */
    private fun enableInputs(enable: Boolean) {
        mBind.phoneInput.isEnabled = enable
        mBind.passwordInput.isEnabled = enable
        mBind.codeInput.isEnabled = enable
        mBind.clearButton.isEnabled = enable
    }

    override fun onClick(v: View?) {
        // Matches by view identity, so a click from any view not listed here is ignored.
        when (v) {
            mBind.bottomBar.ivIcon -> onBackPressed()
            mBind.bottomBar.tvSubtitle -> viewModel.submitEditInfo()
            // Opens the gallery picker; the result comes back through takeSuccess, takeFail or
            // takeCancel.
            mBind.clearButton -> selectPictureByGallery(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_edit_user_info)
        mBind.setConfig(ToolbarModel("Edit Profile", false, this.getString(R.string.save), false, false))
        enableInputs(false)
        ensureHostFragment(this)
        bindListeners()
        // Every emission rebinds the layout and re-enables the inputs.
        viewModel.loginInfoLiveData.observe(this, object : Observer<LoginInfo> {
            override fun onChanged(userCenterInfo: LoginInfo?) {
                mBind.setLoginInfo(userCenterInfo)
                enableInputs(true)
            }
        })
        viewModel.hasChangesLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(enable: Boolean) {
                // Save is shown only while the view model reports unsaved changes.
                mBind.bottomBar.tvSubtitle.visibility = if (enable) View.VISIBLE else View.GONE
            }
        })
        viewModel.errorEvents.observe(this, object : Observer<Exception> {
            override fun onChanged(error: Exception) {
                // 用来处理没有登录的情况
                if (error is NotLoggedInException) {
                    // A not-logged-in error clears the session and opens the login screen in a
                    // fresh task, dropping this activity and everything beneath it; the toast
                    // below is still shown for this error too.
                    SymeRoApplication.instance.logout()
                    val intent = Intent(this@EditUserInfoActivity, LuckyLoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    this@EditUserInfoActivity.finish()
                }
                this@EditUserInfoActivity.showToast(error.message, Toast.LENGTH_LONG)
            }
        })
        viewModel.getLoadingStatus().observe(this, object : Observer<UiState> {
            override fun onChanged(uiState: UiState?) {
                // Only NeedsAdState shows the loading dialog; any other state, null included,
                // dismisses it.
                if (uiState is NeedsAdState) {
                    this@EditUserInfoActivity.showLoadingWithTxtDialog(this@EditUserInfoActivity)
                } else {
                    DialogHelper().dismiss(this@EditUserInfoActivity)
                }
            }
        })

        viewModel.uploadSuccessEvent.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                // A false value is ignored; on true, subscribers to LoginInfoChangedEvent are told
                // before this screen closes and the success is logged.
                if (success) {
                    // 发送事件，通知更新
                    EventBus.getDefault().post(LoginInfoChangedEvent())
                    this@EditUserInfoActivity.onBackPressed()
                    EventLogger.reportByName("click_edit_profile_save_success")
                }
            }
        })
        // Called after every observer is registered, so the first results of the load reach the
        // views.
        viewModel.refresh()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        // The picker's failure message is shown as given.
        showToast(msg)
    }

    override fun takeCancel() {
        // 取消不需要做什么操作
    }

    override fun takeSuccess(result: TResult) {
        // 进行图片的上传
        viewModel.uploadCommentImage(result.image.compressPath)
    }
}
