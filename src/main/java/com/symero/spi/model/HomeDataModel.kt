/*
 * Holds the home-screen payload that Gson fills from the JSON keys in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. The instance methods
 * turn this payload into game item models. getGameItemModes merges the scratch cards with a
 * Facebook card read from a repository, while getLottoItem and getRouletteItem wrap the lotto and
 * wheel sections. All three share an AbsGameItem built from timestamp and today. The companion's
 * lotto helpers read the stored lotto user result and can clear it. writeToParcel and CREATOR must
 * use the same field order, with an int presence flag before every nullable object or list.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.AppConfigs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so an instance can be built with no arguments.
 * Nullable sections stay null when their JSON key is absent.
 */
data class HomeDataModel(
    @Expose
    @SerializedName("ads")
    var adsConfig: AdsConfigModel? = null,

    @Expose
    @SerializedName("conf")
    var conf: ConfModel? = null,

    @Expose
    @SerializedName("specialRewards")
    var specialRewards: NodelInfo? = null,

    @Expose
    @SerializedName("inputLuckyCodeReward")
    var inputLuckyCodeReward: NodelInfo? = null,

    @Expose
    @SerializedName("invitedUserRewards")
    var invitedUserRewards: List<InvitedUserReward>? = null,

    @Expose
    @SerializedName("checkInRewardRules")
    var checkInRewardRules: List<NodelInfo>? = null,

    @Expose
    @SerializedName("lottoBaseInfo")
    var lottoBaseInfo: LottoBaseInfo? = null,

    @Expose
    @SerializedName("rouletteInfo")
    var rouletteInfo: WheelInfo? = null,

    @Expose
    @SerializedName("fbScratch")
    var fbScratch: BindFacebookCard? = null,

    @Expose
    @SerializedName("scratches")
    var scratches: List<ScratcheModel>? = null,

    @Expose
    @SerializedName("showMoreScratches")
    var showMoreScratches: Boolean = false,

    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0,

    @Expose
    @SerializedName("today")
    var today: String = "",

    @Expose
    @SerializedName("todayLeftTime")
    var todayLeftTime: Long = 0,

    @Expose
    @SerializedName("userBaseInfo")
    var userBaseInfo: LoginInfo? = null,

    @Expose
    @SerializedName("lottoUserResult")
    var lottoUserResult: LottoUserResultModel? = null,

    @Expose
    @SerializedName("abtestStrategy")
    var abtestStrategy: AbParamInfo? = null,

    @Expose
    @SerializedName("showFiveStars")
    var showFiveStars: Boolean = false,

    @Expose
    @SerializedName("todayScratchedCount")
    var todayScratchedCount: Int = 0,

    @Expose
    @SerializedName("todayTotalScratchCount")
    var todayTotalScratchCount: Int = 0,

    @Expose
    @SerializedName("showCardPlaque")
    var showCardPlaque: Boolean = false,

    @Expose
    @SerializedName("showTablePlaque")
    var showTablePlaque: Boolean = false,

    @Expose
    @SerializedName("showDicePlaque")
    var showDicePlaque: Boolean = false,

    @Expose
    @SerializedName("showBottomBannerPlaque")
    var showBottomBannerPlaque: Boolean = false,

    @Expose
    @SerializedName("showPopUpsBannerPlaque")
    var showPopUpsBannerPlaque: Boolean = false,

    @Expose
    @SerializedName("showPromo")
    var showPromo: Boolean = false,

    @Expose
    @SerializedName("videoHeartWorth")
    var videoHeartWorth: Int = 0,

    @Expose
    @SerializedName("devVersion")
    var devVersion: Boolean = false,
) : Parcelable {

    // Builds the list of scratch-style items. The result is empty when there are no scratches, no
    // stored Facebook card and showMoreScratches is false.
    fun getGameItemModes(): MutableList<GameItemModel> {
        val list = mutableListOf<GameItemModel>()
        // One AbsGameItem is shared by every item built here, so all of them see the same
        // timestamp and today values.
        val absGame = AbsGameItem(timestamp, today)
        val scratches: MutableList<GameItemModel>? = scratches?.map {
            GameItemScratcheModel(it, absGame)
        }?.toMutableList()
        // The Facebook card comes from the repository, not from the fbScratch field, so it appears
        // only if findFirst returns a stored card.
        val fbCard = AppConfigs.getBindFacebookCardRepository().findFirst()
        if (!scratches.isNullOrEmpty()) {
            // Place the Facebook card at its position, clamped to the start or end of the list
            fbCard?.let {
                val fb = GameItemFacebookModel(absGame, fbCard)
                // For three scratches, position -2 lands at index 0, 5 at index 3 and 1 at index
                // 1. A position of exactly 3 reaches the else branch, where adding at the size
                // also appends.
                when {
                    fbCard.position < 0 -> scratches.add(0, fb)
                    fbCard.position > scratches.size -> scratches.add(fb)
                    else -> scratches.add(fbCard.position, fb)
                }
            }
            list.addAll(scratches)
        } else fbCard?.let {
            list.add(GameItemFacebookModel(absGame, fbCard))
        }


        if (showMoreScratches) {
            list.add(GameItemMoreScratchesModel(absGame))
        }
        // The sort runs last, so getSortValue sets the final order. Because Kotlin's sortBy is
        // stable, the Facebook placement above only decides order among items with equal sort
        // values.
        if (list.size > 1) list.sortBy { it.getSortValue() }
        return list
    }

    // Requires lottoBaseInfo and its measures to be non-null. If either is missing, the !!
    // operators throw NullPointerException.
    fun getLottoItem(): GameItemlottoModel {
        // The waiting flag is passed both directly and negated, so exactly one of those two
        // arguments is true.
        val waitingLottoResult = isWaitingLottoResult(lottoUserResult)
        return GameItemlottoModel(
            AbsGameItem(timestamp, today),
            !waitingLottoResult,
            hasRevealLotto(lottoUserResult),
            waitingLottoResult,
            lottoBaseInfo!!.measures!!,
            today,
            lottoBaseInfo!!,
        )
    }

    // Requires rouletteInfo to be non-null, otherwise the !! throws NullPointerException.
    fun getRouletteItem() = GameItemWheelModel(
        AbsGameItem(timestamp, today), rouletteInfo!!
    )

    companion object {
        // JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // mechanism looks for it when recreating instances.
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataModel> = object : Parcelable.Creator<HomeDataModel> {
            // Reads values by position, in the exact order writeToParcel wrote them, and passes
            // them to the primary constructor in declaration order. Each nullable object is read
            // only when its preceding int flag is non-zero. Each list reads a flag, then a size,
            // then that many elements. Booleans come back as ints compared with zero.
            override fun createFromParcel(parcel: Parcel): HomeDataModel {
                return HomeDataModel(
                    if (parcel.readInt() != 0) {
                        AdsConfigModel.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        ConfModel.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        NodelInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        NodelInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // The size written before the elements sets both the ArrayList capacity
                        // and the number of elements read. A size of 0 gives an empty list, which
                        // differs from the null produced by a 0 flag.
                        parcel.readInt().let { size ->
                            ArrayList<InvitedUserReward>(size).apply {
                                repeat(size) {
                                    add(InvitedUserReward.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        parcel.readInt().let { size ->
                            ArrayList<NodelInfo>(size).apply {
                                repeat(size) {
                                    add(NodelInfo.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        LottoBaseInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        WheelInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        BindFacebookCard.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        parcel.readInt().let { size ->
                            ArrayList<ScratcheModel>(size).apply {
                                repeat(size) {
                                    add(ScratcheModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    } else {
                        null
                    },
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) {
                        LoginInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        LottoUserResultModel.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        AbParamInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            // Returns an array of nulls of the requested length, as Parcelable.Creator requires
            // for typed arrays.
            override fun newArray(size: Int): Array<HomeDataModel?> {
                return arrayOfNulls(size)
            }
        }

        // True only when the repository holds no stored lotto user result.
        fun lottoPlayAvailable(): Boolean {
            return AppConfigs.getLottoUserResultRepository().findFirst() == null
        }

        // False for a null result or a null or empty resultNumber. True once any result number is
        // present.
        fun hasRevealLotto(lottoUserResult: LottoUserResultModel?) =
            !lottoUserResult?.resultNumber.isNullOrEmpty()

        // When play is still available, the answer is always false. Otherwise the user is waiting
        // only if numbers were chosen and no resultNumber has arrived. For example, a stored
        // record with non-empty numbers and an empty resultNumber gives true.
        fun isWaitingLottoResult(lottoUserResult: LottoUserResultModel?): Boolean {
            // By precedence, the else branch holds the whole && expression, not just its first
            // operand.
            return if (lottoPlayAvailable()) false else !lottoUserResult?.numbers.isNullOrEmpty()
                    && lottoUserResult?.resultNumber.isNullOrEmpty()
        }

        // Returns the result unchanged if it is settled (resultIncome set and resultNumber
        // non-empty). It is also returned unchanged if resultTimestamp is not yet earlier than
        // now. Otherwise it clears the stored lotto results as a side effect and returns null.
        fun revisedLottoResult(
            lottoUserResult: LottoUserResultModel?,
            now: Long,
        ): LottoUserResultModel? {
            if (lottoUserResult == null) return null
            return if (lottoUserResult.resultIncome != null && !lottoUserResult.resultNumber.isNullOrEmpty()) {
                lottoUserResult
            } else {
                // With resultTimestamp 1000, a now of 1000 keeps the record, while a now of 1500
                // clears the repository and returns null. The comparison relies on both values
                // using the same unit.
                if (lottoUserResult.resultTimestamp >= now) lottoUserResult else {
                    AppConfigs.getLottoUserResultRepository().clear()
                    null
                }
            }
        }
    }

    // Returns 0, meaning no special-contents flags such as a file descriptor are reported.
    override fun describeContents(): Int {
        return 0
    }

    // This order is the wire format that CREATOR reads back. Adding, removing or reordering a
    // property needs the same change at the same position in createFromParcel, or every later
    // field is read out of line.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable object is written as a 1 flag followed by its own fields, or as a lone 0.
        // Nested objects receive flags 0 rather than the flags passed in.
        adsConfig.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        conf.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        specialRewards.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        inputLuckyCodeReward.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        // Lists write their size after the flag, so an empty list writes 1 then 0 and reads back
        // as empty rather than null.
        invitedUserRewards.also {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (i in it) i.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        checkInRewardRules.also {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (i in it) i.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        lottoBaseInfo.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        rouletteInfo.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        fbScratch.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        scratches.also {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (i in it) i.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        // Booleans are stored as 1 or 0 ints, matching the comparison with zero in
        // createFromParcel.
        parcel.writeInt(if (showMoreScratches) 1 else 0)
        parcel.writeLong(timestamp)
        // today is non-null, so the readString()!! in createFromParcel gets a string back.
        parcel.writeString(today)
        parcel.writeLong(todayLeftTime)
        userBaseInfo.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        lottoUserResult.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        abtestStrategy.also {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeInt(if (showFiveStars) 1 else 0)
        parcel.writeInt(todayScratchedCount)
        parcel.writeInt(todayTotalScratchCount)
        parcel.writeInt(if (showCardPlaque) 1 else 0)
        parcel.writeInt(if (showTablePlaque) 1 else 0)
        parcel.writeInt(if (showDicePlaque) 1 else 0)
        parcel.writeInt(if (showBottomBannerPlaque) 1 else 0)
        parcel.writeInt(if (showPopUpsBannerPlaque) 1 else 0)
        parcel.writeInt(if (showPromo) 1 else 0)
        parcel.writeInt(videoHeartWorth)
        // This is the last value in the layout. Any property written after it must also be read
        // last in createFromParcel.
        parcel.writeInt(if (devVersion) 1 else 0)
    }
}
