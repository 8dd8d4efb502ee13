/*
 * Holds a selected gift card and redeems it with tokens. prepareRedeem must run first: it
 * publishes the card and any active redemption and picks redeemState. startRedeemRequestByToken
 * reads cardInfoLive and returns without a request if it is unset. On success it sets successLive
 * and puts the response data into the login info repository. Failures go to errorEvents, and
 * loading always stops in finally.
 */
package app.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dao.meta.AppConfigs
import app.event.EventHub
import app.event.LoadingHandler
import app.event.LoginInfoLiveData
import app.network.ApiGateway
import app.ui.base.BaseViewModel
import app.util.executeData
import app.util.ioAsync
import app.util.launchWithTryCatch
import com.symero.spi.model.CommonParam
import com.symero.spi.model.GiftCard
import com.symero.spi.model.RedeemRequestReq

class RewardDetailViewModel : BaseViewModel(), LoadingHandler by EventHub() {

    val activeRedeemLive by lazy { MutableLiveData<String>() }

    val cardInfoLive by lazy { MutableLiveData<GiftCard>() }
    val successLive by lazy { LoginInfoLiveData<Boolean>() }

    val redeemState by lazy { MutableLiveData<RewardState>() }

    fun prepareRedeem(cardInfo: GiftCard, activeRedeem: String?) {
        cardInfoLive.value = cardInfo
        activeRedeemLive.value = activeRedeem
        if (activeRedeem.isNullOrBlank()){
            //未存在兑换中，判断gift怎么样
            val hasToken = (AppConfigs.getLoginInfoRepository().findFirst()?.token?:0) >= cardInfo.priceToken
            // The balance is checked before stock, so a card with leftCount 0 still yields
            // EmptyCashState when tokens are short.
            if (!hasToken){
                redeemState.value = EmptyCashState
            } else if(cardInfo.leftCount <= 0){
                redeemState.value = EmptyHistoryState
            } else{
                redeemState.value = EmptyTokenState
            }

        }else{
            redeemState.value = EmptyRedeemState
        }
    }

    fun startRedeemRequestByToken(addressGson: String, email: String) {
        // Returns without a request if prepareRedeem has not set a card.
        val cardInfo = cardInfoLive.value?:return
        launchWithTryCatch {
            startLoading()
            val def = ioAsync {
                ApiGateway.userService.redeem(
                    RedeemRequestReq(
                        "gift_card",
                        cardInfo.name,
                        cardInfo.id,
                        email,
                        addressGson,
                        null,
                        CommonParam()
                    )
                ).executeData(true)
            }
            try {
                // await rethrows any failure from the IO block, so it is handled by the catch
                // below.
                val data = def.await()
                successLive.value = true
                AppConfigs.getLoginInfoRepository().put(data)
            }catch (e:Exception){
                e.printStackTrace()
                errorEvents.value = e
            }finally {
                stopLoading()
            }
        }
    }
}
