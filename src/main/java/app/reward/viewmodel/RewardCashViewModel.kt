/*
 * Loads cash-reward info and submits a cash redemption for it. refresh fetches GiftCashInfo on an
 * IO coroutine, publishes it to cashInfoLive and derives redeemState from it.
 * startRedeemRequestByCash reads that published value, so it sends nothing until a refresh has
 * succeeded. Both methods pair startLoading with stopLoading and send failures to errorEvents. A
 * successful redemption sets successLive and puts the returned data into the login info
 * repository.
 */
package app.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoadingHandler
import app.event.LoginInfoLiveData
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.executeBody
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.CommonParam
import com.symero.spi.model.GiftCashInfo
import com.symero.spi.model.RedeemRequestReq

class RewardCashViewModel : BaseViewModel(), LoadingHandler by EventHub() {

    val cashInfoLive by lazy { MutableLiveData<GiftCashInfo>() }
    val successLive by lazy { LoginInfoLiveData<Boolean>() }
    val redeemState by lazy { MutableLiveData<RewardState>() }

    fun refresh() {
        launchWithTryCatch {
            startLoading()
            val def = ioAsync {
                ApiGateway.userService.getCashInfo().executeData()
            }
            try {
                val data = def.await()
                cashInfoLive.value = data
                // A null or blank activeRedeemCash means no redemption is pending, so the state
                // depends on the stored cash; otherwise it is EmptyRedeemState.
                if (data.activeRedeemCash.isNullOrBlank()){
                    // A missing login record counts as 0 cash. For example, cash 50 against amount
                    // 100 makes lackGift true, which gives EmptyCashState.
                    val lackGift = (AppConfigs.getLoginInfoRepository().findFirst()?.cash?:0) < data.amount
                    redeemState.value = if (lackGift)EmptyCashState else EmptyTokenState
                }else{
                    redeemState.value = EmptyRedeemState
                }
            }catch (e:Exception){
                e.printStackTrace()
                errorEvents.value = e
            }finally {
                // Runs on success and on failure, so every startLoading is matched.
                stopLoading()
            }
        }
    }

    fun startRedeemRequestByCash(locationStr: String,email:String,paypalAccountEmail:String) {
        // Returns silently when refresh has not yet published cash info.
        val cashInfo = cashInfoLive.value?:return
        launchWithTryCatch {
            startLoading()
            val def = ioAsync {
                ApiGateway.userService.redeem(
                    RedeemRequestReq(
                        "cash",
                        cashInfo.name,
                        cashInfo.id,
                        email,
                        locationStr,
                        paypalAccountEmail,
                        CommonParam()
                    )
                ).executeBody()
            }
            try {
                val baseRes = def.await()
                // An ok code with null data is still treated as a failure.
                if (baseRes.isCodeOk && baseRes.data!=null){
                    successLive.value = true
                    AppConfigs.getLoginInfoRepository().put(baseRes.data)
                }else{
                    // Wraps the server message so it reaches observers through the same
                    // errorEvents path as thrown exceptions.
                    errorEvents.value = IllegalArgumentException(baseRes.message)
                }
            }catch (e:Exception){
                e.printStackTrace()
                errorEvents.value = e
            }finally {
                stopLoading()
            }
        }
    }
}
