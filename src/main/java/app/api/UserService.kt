package app.api

import com.symero.service.broadcast.TrackInstallReferrerReq
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.AddDiceTimeReq
import com.symero.spi.model.AddDiceTimesModel
import com.symero.spi.model.BaseRes
import com.symero.spi.model.BindFacebookModel
import com.symero.spi.model.BindFacebookReq
import com.symero.spi.model.BindFriendCodeReq
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.CheckinReq
import com.symero.spi.model.CherryMilesModel
import com.symero.spi.model.DiceCurrentLevelModel
import com.symero.spi.model.DiceRollModel
import com.symero.spi.model.EditProfileReq
import com.symero.spi.model.FeedbackReq
import com.symero.spi.model.GiftCardsInfo
import com.symero.spi.model.GiftCashInfo
import com.symero.spi.model.HasMoreScratchesRes
import com.symero.spi.model.HomeDataModel
import com.symero.spi.model.HomeDataReq
import com.symero.spi.model.LeaderboardModel
import com.symero.spi.model.LeaderboardReq
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LoginOutReq
import com.symero.spi.model.LoginReq
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.MoreScratchesReq
import com.symero.spi.model.NothingDataModel
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.RedeemRequestReq
import com.symero.spi.model.ReportEventReq
import com.symero.spi.model.Slots2PlayModel
import com.symero.spi.model.Slots2PlayReq
import com.symero.spi.model.TokensModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.UpdateGameValueReq
import com.symero.spi.model.UploadNumbersReq
import com.symero.spi.model.UserWorth
import com.symero.spi.model.WheelPlayReq
import com.symero.spi.model.WheelPlayResultInfo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The game's calls on the encrypted client (ApiGateway.userService): every body goes out and
 * comes back through EncryptionInterceptor. Calls without a request model send no body.
 */
interface UserService {

    /** Guest login (token) or Facebook login; the answer is the whole home data. */
    @POST("user/login")
    fun login(@Body req: LoginReq): Call<BaseRes<HomeDataModel>>

    @POST("user/homeData")
    fun homeData(@Body req: HomeDataReq): Call<BaseRes<HomeDataModel>>

    @POST("user/logOut")
    fun logOut(@Body req: LoginOutReq): Call<BaseRes<NothingDataModel>>

    @POST("user/editProfile")
    fun editProfile(@Body req: EditProfileReq): Call<BaseRes<LoginInfo>>

    @POST("user/bindFriendCode")
    fun bindFriendCode(@Body req: BindFriendCodeReq): Call<BaseRes<LoginInfo>>

    @POST("user/bindFacebook")
    fun bindFacebook(@Body req: BindFacebookReq): Call<BaseRes<BindFacebookModel>>

    @POST("user/worth")
    fun getUserWorth(): Call<BaseRes<UserWorth>>

    @POST("game/updateGameValue")
    fun updateGameValue(@Body req: UpdateGameValueReq): Call<BaseRes<LoginInfo>>

    @POST("game/today")
    fun getToday(): Call<BaseRes<TodayModel>>

    @POST("game/tokensList")
    fun tokensList(): Call<BaseRes<TokensModel>>

    @POST("scratch/hasMore")
    fun hasMoreScratches(@Body req: MoreScratchesReq): Call<BaseRes<HasMoreScratchesRes>>

    @POST("scratch/more")
    fun moreScratches(@Body req: MoreScratchesReq): Call<BaseRes<HomeDataModel>>

    @POST("lotto/upload")
    fun uploadLottoNumbers(@Body req: UploadNumbersReq): Call<BaseRes<LottoUserResultModel>>

    @POST("lotto/reveal")
    fun uploadNumbers(@Body req: UploadNumbersReq): Call<BaseRes<LottoUserResultModel>>

    @POST("wheel/play")
    fun wheelPlay(@Body req: WheelPlayReq): Call<BaseRes<WheelPlayResultInfo>>

    /** The player's cherry miles: the cherries won on the wheel and the stages with their chests. */
    @POST("wheel/cherryMiles")
    fun cherryMiles(): Call<BaseRes<CherryMilesModel>>

    @POST("checkIn/info")
    fun getCheckInInfo(): Call<BaseRes<CheckInDbModel>>

    @POST("checkIn/claim")
    fun checkIn(@Body req: CheckinReq): Call<BaseRes<UpdateGameValueInfo>>

    @POST("dice/currentLevel")
    fun diceCurrentLevel(): Call<BaseRes<DiceCurrentLevelModel>>

    @POST("dice/roll")
    fun diceRoll(): Call<BaseRes<DiceRollModel>>

    @POST("dice/watchVideoForHeart")
    fun watchVideoForHeart(): Call<BaseRes<LoginInfo>>

    @POST("dice/addTimes")
    fun addDiceTimes(@Body req: AddDiceTimeReq): Call<BaseRes<AddDiceTimesModel>>

    @POST("slots/prop")
    fun propSlots(): Call<BaseRes<PropSlotsModel>>

    @POST("slots/play")
    fun slots2Play(@Body req: Slots2PlayReq): Call<BaseRes<Slots2PlayModel>>

    @POST("rank/leaderboard")
    fun getLeaderboard(@Body req: LeaderboardReq): Call<BaseRes<LeaderboardModel>>

    @POST("reward/cashInfo")
    fun getCashInfo(): Call<BaseRes<GiftCashInfo>>

    @POST("reward/giftCards")
    fun getGiftCards(): Call<BaseRes<GiftCardsInfo>>

    @POST("reward/redeem")
    fun redeem(@Body req: RedeemRequestReq): Call<BaseRes<LoginInfo>>

    @POST("feedback/submit")
    fun submitFeedback(@Body req: FeedbackReq): Call<BaseRes<NothingDataModel>>

    @POST("track/installReferrer")
    fun trackInstallReferrer(@Body req: TrackInstallReferrerReq): Call<BaseRes<NothingDataModel>>

    @POST("track/events")
    fun reportEvents(@Body req: ReportEventReq): Call<BaseRes<NothingDataModel>>
}
