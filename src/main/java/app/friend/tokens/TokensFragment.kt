/*
 * Shows the user's cash and token balances, a profile header and a list of extra entries
 * (leaderboard, invite, roulette, lotto, Facebook binding, check-in), and sends taps on them to
 * dialogs and activities. TokensViewModel does the loading. The fragment asks it to refresh in
 * onViewCreated and whenever the fragment is shown again, then writes the LiveData it observes
 * into the data binding. Several helpers change one entry of the shared extraItems list in place
 * and set the same list back so its observer redraws. The EventBus subscription and the
 * LoginManager attachment are both made in onCreate and undone in onDestroy.
 */
package app.friend.tokens

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.symero.SymeRoApplication
import com.symero.activity.gamelotto.GameLottoActivity
import com.symero.activity.gamelotto.GameLottoRevealActivity
import com.symero.activity.gamelotto.GameLottoTimingActivity
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.activity.settings.EditUserInfoActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.ExtraModel
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.rewards.lucky.dice.R
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseDialogFragment
import app.home.CountdownTimer
import app.event.NeedsAdState
import app.game.Analytics
import app.game.TimeFormatter
import app.event.report.EventLogger
import app.login.GuestLoginPlatform
import app.login.LoginManager
import app.login.LoginPlatform
import app.login.LoginTokenReq
import app.util.showToast
import app.dao.meta.AppConfigs
import app.marker.BindFacebookEvent
import app.marker.LoginInfoChangedEvent
import app.error.NotLoggedInException
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import app.common.ClickThrottle
import app.home.game.BalanceChecker
import app.roulette.RouletteFragment
import app.rankings.RankingsFragment
import app.profile.edit.SettingFragment
import app.friend.profile.EditProfileDialog
import app.ui.binding.FragmentTokensBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.SpecialRewardDialog
import ui.dialog.GameValueDialog
import com.symero.ui.dialog.CheckInDialog
import ui.dialog.BindFacebookDialog

class TokensFragment : BaseDialogFragment(), BindFacebookDialog.BindFacebookListener
  , SpecialRewardDialog.OnSpecialRewardDialogListener, GameValueDialog.GameValueListener, CheckInDialog.CheckInDialogListener
  , DialogCallback
  , BalanceChecker
  , View.OnClickListener {
  //视图层
  private lateinit var mBinding: FragmentTokensBinding

  // Countdown shown on the roulette entry while no free spins are left; it is cancelled and
  // replaced each time wheelInfo emits.
  private var timer: WheelTimer? = null
  // Login helper used to fetch a token for the Facebook bind; it is attached to this fragment's
  // lifecycle in onCreate and detached in onDestroy.
  private val loginManager = LoginManager()
  private val loadingHelper = DialogHelper()
  // The ViewModel is looked up on first use, which happens in onCreate through observeViewModel,
  // and ViewModelProvider(this) scopes it to this fragment.
  private val viewModel: TokensViewModel by lazy {
    ViewModelProvider(this).get(TokensViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned root view to the
    // container itself.
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tokens, container, false)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Cutout handling starts here so that onSafeInsetsChanged can move the top guideline.
    checkDisplayCutout()
    applyTypefaces()

    // These rows share onClick, which looks for the extra item whose resId matches the row's view
    // id; a row whose id matches no item only gets throttled.
    mBinding.musicRow.root.setOnClickListener(this)
    mBinding.soundRow.root.setOnClickListener(this)
    mBinding.ratingRow.root.setOnClickListener(this)
    mBinding.privacyRow.root.setOnClickListener(this)
    mBinding.serviceRow.root.setOnClickListener(this)
    mBinding.logoutRow.root.setOnClickListener(this)

    // Balance, profile and header views share balanceClickListener, which tells them apart by
    // comparing view identity.
    mBinding.tvRating.setOnClickListener(balanceClickListener)
    mBinding.tvCashCent.setOnClickListener(balanceClickListener)
    mBinding.tvLogout.setOnClickListener(balanceClickListener)
    mBinding.tvTokenCent.setOnClickListener(balanceClickListener)
    mBinding.ivClose.setOnClickListener(balanceClickListener)
    mBinding.btnHeadEditEntrance.setOnClickListener(balanceClickListener)
    mBinding.btnHeadCamera.setOnClickListener (balanceClickListener)
    // the binding holds the header's settings button (iv_settings) as ivSound
    mBinding.ivSound.setOnClickListener { SettingFragment.newInstance().show(childFragmentManager, SettingFragment::class.java.name) }

    // The first load passes true to refreshListRemote, while returning to a visible screen passes
    // false; check-in info is requested only here.
    viewModel.refreshListRemote(true)
    viewModel.refreshCheckinInfoRemote()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Fragments hidden and shown by a transaction get no new onViewCreated, so the list is
    // refreshed here each time the fragment becomes visible again.
    if (!hidden) {
      viewModel.refreshListRemote(false)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering in onCreate and unregistering in onDestroy keeps the subscription for the whole
    // life of the fragment, including while it is hidden.
    EventBus.getDefault().register(this)

    registerLifecycle(this)
    // The observers use the fragment itself as lifecycle owner rather than viewLifecycleOwner, so
    // they are added once per fragment instance and stay until onDestroy.
    observeViewModel()
  }

  override fun onDestroy() {
    unregisterLifecycle(this)
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
  }

  override fun onGameError(requestCode: Int, e: Exception) {
    showToast(e?.message)
  }

  // For the "facebook" type and for any other type, the reward and its type go unchanged to
  // sendGameUpdate; the result comes back through updateValueChannel.
  override fun onSpecialRewardConfirmed(specialRewardInfo: NodelInfo, type: String) {
    when (type) {
      "facebook" -> {
        viewModel.sendGameUpdate(specialRewardInfo, type)
      }
      else -> {
        viewModel.sendGameUpdate(specialRewardInfo, type)
      }
    }
  }

  // After a bind succeeds, a token is requested through the guest platform. A non-blank token
  // starts the bind dialog again with that token; otherwise the error message is shown as a toast.
  override fun onBindSuccess() {
    loginWithToken(LoginTokenReq(GuestLoginPlatform)
    ) { platform, accessToken, e ->
      when (platform) {
        is GuestLoginPlatform -> {
          if (!accessToken.isNullOrBlank()) {
            BindFacebookDialog.startBind(accessToken, childFragmentManager, "setting")
          } else {
            this@TokensFragment.showToast(e?.message)
          }
        }
        // Only the Facebook login answers this request.
        else -> {}
      }
    }
  }

  // Moves the top guideline below the cutout. With a top inset of 80 px, it begins at 80 plus
  // bg_balance_height; with no inset, it begins at top_height alone.
  override fun onSafeInsetsChanged(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
    val resources = SymeRoApplication.instance.resources
    //顶部
    if (safeInsetTop > 0) {
      mBinding.guidelineCenter.setGuidelineBegin(
          safeInsetTop + resources.getDimensionPixelSize(
              R.dimen.bg_balance_height))
    } else {
      mBinding.guidelineCenter.setGuidelineBegin(
          resources.getDimensionPixelSize(R.dimen.top_height))
    }
  }

  // Both bus events re-read the user from local storage, which pushes a new loginInfo value to its
  // observer.
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
    viewModel.refreshUserInfoLocal()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBindFacebookEvent(bindFacebookEvent: BindFacebookEvent) {
    viewModel.refreshUserInfoLocal()
  }

  // Throttles the tapped view, then finds the extraItems entry whose resId equals the view id and
  // branches on its name. A null view, a missing list or an unknown name leads to nothing beyond
  // the throttle.
  override fun onClick(v: View?) {
    v?.let {
      ClickThrottle.disableClickTemporarily(it)
    }

    // the clicked list item is matched by its view id
    viewModel.extraItems.value?.firstOrNull {
      v != null && it.resId == v.id
    }?.let { extraItem ->
      when (extraItem.name) {
        "leaderboard" -> {
          v?.let {
            ClickThrottle.disableClickTemporarily(it)
          }
          RankingsFragment.create().show(childFragmentManager, RankingsFragment::class.java.name)
          EventLogger.reportByName("tokens_click_rankings")
        }
        "inviteFriend" -> {
          FriendFragment().show(childFragmentManager, FriendFragment::class.java.name)
          EventLogger.reportByName("tokens_click_invite_friends")
        }
        "roulette" -> {
          RouletteFragment.newInstance().show(childFragmentManager, RouletteFragment::class.java.name)
          EventLogger.sendEvent(
              ReportEvent(
                 eventType = "click_roulette_entry",
                  page = "tokens"
              )
          )
        }
        "lotto" -> {
          openLottoEntry()
          EventLogger.sendEvent(
              ReportEvent(
                  eventType = "click_lotto_entry",
                  page = "tokens"
              )
          )
        }
        "facebook" -> {
          val settingsDlgFragment = BindFacebookDialog.newInstance("setting")
          settingsDlgFragment.show(childFragmentManager, BindFacebookDialog::class.java.name)
          EventLogger.reportByName("tokens_click_bind_facebook")
        }
        "checkIn" -> {
          Analytics.logDebug("daily rewards", "karma_double_click")
          CheckInDialog.newInstance().show(childFragmentManager, CheckInDialog::class.java.name)
          EventLogger.reportByName("check_in_click")
        }
      }
    }
  }

  // tvRating and tvCashCent open the cash reward, and tvLogout and tvTokenCent open the token
  // reward. The logged index is 0 for the first view of each pair and 1 for the second.
  private val balanceClickListener = View.OnClickListener { v ->
    if (v == mBinding.tvRating || v == mBinding.tvCashCent) {
      openCashReward(v)
      EventLogger.sendEvent(
              ReportEvent(eventType = "click_cash", index = (if (v == mBinding.tvRating)  0 else 1) ,
                  page = "tokens"), )
    } else if (v == mBinding.tvLogout || v == mBinding.tvTokenCent) {
      openTokenReward(v)
      EventLogger.sendEvent(
          ReportEvent(eventType = "click_token", index = (if (v == mBinding.tvLogout)  0 else 1)  ,
              page = "tokens"),
      )
    }else if (v ==mBinding.ivClose) {
      val intent = Intent(v.context,
          EditUserInfoActivity::class.java)
      startActivity(intent)
      EventLogger.reportByName("click_view_profile")
    }else if (v ==mBinding.btnHeadEditEntrance) {
      EditProfileDialog.newInstance().show(childFragmentManager, EditProfileDialog::class.java.name)
    }else if (v ==mBinding.btnHeadCamera) {
      performGetProfile()
    }
  }

  // Chooses one of three lotto screens from the stored result and base info. The checks run in
  // order, so a pending result wins over a revealable one; when no check holds, nothing opens. The
  // non-null assertions depend on each HomeDataModel check being true only when the record it
  // needs exists.
  fun openLottoEntry() {
    // Returns without doing anything when the fragment is not attached, since the intents need an
    // activity context.
    val activity = activity ?: return
    val lastResultModel = AppConfigs.getLottoUserResultRepository().findFirst()
    val lastLottoInfoModel = AppConfigs.getLottoBaseInfoRepository().findFirst()
    when {
      HomeDataModel.Companion.isWaitingLottoResult(lastResultModel) -> {
        GameLottoTimingActivity.launch(this, lastResultModel!!)
      }
      HomeDataModel.Companion.hasRevealLotto(lastResultModel)       -> {
        val intent = GameLottoRevealActivity.createIntent(activity, lastResultModel!!)
        startActivity(intent)
      }
      HomeDataModel.Companion.lottoPlayAvailable()                  -> {
        val intent = GameLottoActivity.createIntent(activity, lastLottoInfoModel!!)
        startActivity(intent)
      }
    }
  }

  override fun onCheckInCompleted() {
    updateCheckInState()
  }

  private fun observeViewModel() {
    viewModel.apply {
      // A NotLoggedInException finishes the host activity; any other error shows its message, or
      // an empty toast when the message is null.
      errorEvents.observe(this@TokensFragment, Observer { e ->
        if (e is NotLoggedInException) {
          activity?.finish()
        } else {
          this@TokensFragment.showToast(e.message ?: "")
        }
      })

      // NeedsAdState shows the loading dialog with text; every other state dismisses it through
      // showProgress.
      loadingState.observe(this@TokensFragment, Observer { state ->
        if(state is NeedsAdState){
          showLoadingWithTxtDialog(this@TokensFragment)
        }else{
          showProgress(this@TokensFragment)
        }
      })

      extraItems.observe(this@TokensFragment, Observer { extraItems ->
        mBinding.setExtraModels(extraItems)
      })

      // Sets the value passed to the dialog from the reward type: 20 for "facebook" and 30 for
      // anything else.
      updateValueChannel.observe(this@TokensFragment, Observer { info ->
        val gameValue = when (info.type) {
          "facebook" -> 20
          else -> 30
        }
        val gameValueDlgFragment = GameValueDialog.newInstance(info, gameValue)
        gameValueDlgFragment.show(this@TokensFragment.childFragmentManager, GameValueDialog::class.java.name)
      })

      // The emitted message itself is not read; each emission applies the text held in
      // TokensViewModel.lottoText to the lotto entry.
      toastMessages.observe(this@TokensFragment, Observer {
        updateLottoState(TokensViewModel.lottoText)
      })

      loginInfo.observe(this@TokensFragment, Observer { loginInfo ->
        mBinding.loginInfo = loginInfo

        updateFacebookState(loginInfo)

        // These flags use meetsCashViewMin and meetsTokenViewMin, the same checks that
        // openCashReward and openTokenReward make before opening a screen.
        val canCash = loginInfo.cash.meetsCashViewMin()
        mBinding.ivAvailableForCash = canCash

        val canToken = loginInfo.token.meetsTokenViewMin()
        mBinding.ivAvailableForToken = canToken
      })

      wheelInfo.observe(this@TokensFragment, Observer { info ->
        val descRoulette = getString(R.string.tokens_desc_lucky_wheel, info.freeTimesLeft, info.freeTimes)
        updateRouletteState(descRoulette)

        // Any running countdown is cancelled first, so at most one timer from this fragment
        // updates the roulette entry.
        timer?.cancel()
        // nextFreeMillis is measured against elapsedRealtime, so both use the boot-based clock. If
        // nextFreeMillis is 60 000 ms ahead, a 60-second timer ticks every second, but only when
        // no free spins remain.
        val timeLeft = info.nextFreeMillis - SystemClock.elapsedRealtime()
        if (info.freeTimesLeft == 0 && timeLeft > 0) {
          timer = WheelTimer(timeLeft, 1000)
          timer?.start()
        }
      })

      checkInInfo.observe(this@TokensFragment, Observer {
        updateCheckInState()
      })
    }
  }

  // Fills the check-in entry from the stored check-in record, using 0 for progress and max when no
  // record exists, then sets the list again. Does nothing while extraItems is null or empty.
  private fun updateCheckInState() {
    val localCheckInModel = AppConfigs.getCheckInDbRepository().findFirst()
    val extraItems = viewModel.extraItems.value
    if (extraItems.isNullOrEmpty()) {
      return
    }
    extraItems.firstOrNull { it.name == "checkIn" }?.let { extraModel ->
      extraModel.apply {
        progress = localCheckInModel?.continueCheckInDays ?: 0
        max = localCheckInModel?.milestoneEnd ?: 0
        state = ExtraModel.getCheckinState()
      }
      // This is the same list object already held; setting it again notifies observers of the
      // in-place change.
      viewModel.extraItems.setValue(extraItems)
    }
  }

  // Sets isBindFacebook only when the list has a "facebook" entry: true for a non-blank
  // facebookId, and false when it is null or blank.
  private fun updateFacebookState(loginInfo: LoginInfo?) {
    val extraItems = viewModel.extraItems.value
    if (extraItems.isNullOrEmpty()) {
      return
    }
    extraItems.firstOrNull { it.name == "facebook" }?.let { extraItem ->
      val fb = loginInfo?.facebookId
      mBinding.isBindFacebook = !fb.isNullOrBlank()
    }
  }

  // Writes the text into the lotto entry's state and sets the list again; skipped when the list is
  // empty or has no lotto entry.
  private fun updateLottoState(descLotto: String) {
    val extraItems = viewModel.extraItems.value
    if (extraItems.isNullOrEmpty()) {
      return
    }
    extraItems.firstOrNull { it.name == "lotto" }?.let { extraModel ->
      extraModel.apply {
        state = descLotto
      }
      viewModel.extraItems.setValue(extraItems)
    }
  }

  // Works like updateLottoState for the roulette entry. It is called with the free-spin text and
  // then with each countdown tick.
  private fun updateRouletteState(descRoulette: String) {
    val extraItems = viewModel.extraItems.value
    if (extraItems.isNullOrEmpty()) {
      return
    }
    extraItems.firstOrNull { it.name == "roulette" }?.let { extraModel ->
      extraModel.apply {
        state = descRoulette
      }
      viewModel.extraItems.setValue(extraItems)
    }
  }

  private fun applyTypefaces() {
    val app = SymeRoApplication.instance
    val resources = app.resources

    // Both fonts are loaded from app assets each time the view is created.
    val tfBoldItalic = Typeface.createFromAsset(resources.assets, "fonts/roboto_bold.ttf")
    mBinding.tvRating.typeface = tfBoldItalic
    mBinding.tvLogout.typeface = tfBoldItalic

    val tfRobotoMedium = Typeface.createFromAsset(resources.assets, "fonts/roboto_medium.ttf")
    mBinding.tvPrivacy.typeface = tfRobotoMedium
    mBinding.tvService.typeface = tfRobotoMedium
  }

  // Only dismisses the loading dialog held by loadingHelper; it is used for every loading state
  // other than NeedsAdState.
  fun showProgress(activityOrFragment: LifecycleOwner) {
    loadingHelper.dismiss(activityOrFragment)
  }

  override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
    loadingHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
  }

  fun registerLifecycle(lifeOwer: LifecycleOwner) {
    loginManager.attachLoginFragment(lifeOwer)
  }

  // Passes the request and callback to LoginManager; the callback receives the platform, a token
  // or null, and an exception or null.
  fun loginWithToken(loginTokenReq: LoginTokenReq, loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit) {
    loginManager.forwardLoginRequest(loginTokenReq, loginTokenResult)
  }

  fun unregisterLifecycle(lifeOwer: LifecycleOwner) {
    loginManager.detachLoginFragment(lifeOwer)
  }

  // Each tick writes the formatted time left into the roulette entry at the given interval (1000
  // ms here). On finish, it asks the ViewModel to reload free-spin info, which emits wheelInfo
  // again and restarts the cycle.
  inner class WheelTimer(millisInFuture: Long, countDownInterval: Long) :
      CountdownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
      viewModel.refreshFreeTimesInfoAsync()
    }

    override fun onTick(millisUntilFinished: Long) {
      updateRouletteState( TimeFormatter.formatMillis(millisUntilFinished))
    }
  }

  // Opens the cash reward screen only when the balance passes meetsCashViewMin; a missing
  // loginInfo counts as a cash balance of 0.
  private fun openCashReward(v: View) {
    val loginInfo = viewModel.loginInfo.value
    if ((loginInfo?.cash?:0L).meetsCashViewMin()) {
      startActivity(Intent(v.context, RewardCashActivity::class.java))
    }
  }

  /**
   * The camera on the header leads to the profile editor, where the photo is picked.
   */
  private fun performGetProfile() {
    startActivity(Intent(requireContext(), EditUserInfoActivity::class.java))
  }

  // Opens the token reward screen only when the token balance passes meetsTokenViewMin; a missing
  // loginInfo counts as 0.
  private fun openTokenReward(v: View) {
    val loginInfo = viewModel.loginInfo.value
    if ((loginInfo?.token?:0L).meetsTokenViewMin()) {
      startActivity(Intent(v.context, RewardTokenActivity::class.java))
    }
  }

  companion object {
    /**
     * Returns a new fragment with no arguments.
     */
    fun create(): TokensFragment = TokensFragment()
  }

}
