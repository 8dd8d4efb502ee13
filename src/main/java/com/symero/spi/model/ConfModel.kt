/*
 * Holds the remote app configuration as one ObjectBox entity that Gson fills from the JSON keys
 * named in @SerializedName. Android can also pass it between components as a Parcelable. Numeric
 * fields hold thresholds, delays and intervals, and several are marked as milliseconds. Text
 * fields carry dialog and tip copy, some with <b> markers that the two span builders turn into
 * bold runs. writeToParcel and CREATOR.createFromParcel walk the constructor fields in one shared
 * fixed order, and write the notifications list as a presence flag, a count, then each
 * NotificationModel.
 */
package com.symero.spi.model

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.dao.meta.BaseEntity
import app.common.SpanUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import java.util.regex.Pattern

@Entity
data class ConfModel(
        @Expose(serialize = false, deserialize = false) override var id: Long = 0,
        @Expose @SerializedName("appLink") var appLink: String? = null,
        @Expose @SerializedName("appMinVersion") var appMinVersion: String? = null,
        @Expose @SerializedName("appUpdateMessage") var appUpdateMessage: String? = null,
        @Expose @SerializedName("appUpdateTitle") var appUpdateTitle: String? = null,
        @Expose @SerializedName("doubleOkDelayMillionSeconds") var doubleOkDelayMillionSeconds: Long,
        @Expose @SerializedName("cashViewMin") var cashViewMin: Long,
        @Expose @SerializedName("tokenViewMin") var tokenViewMin: Long,
        @Expose @SerializedName("inviteFriendsDialogDelayMillionSeconds") var inviteFriendsDialogDelayMillionSeconds: Long,
        //递友弹框最小出现间隔（毫秒）,单位 毫秒
        @Expose @SerializedName("inviteFriendsMinIntervalMillionSeconds") var inviteFriendsMinIntervalMillionSeconds: Long,
        //logo tips 最小出现间隔（毫秒）,单位 毫秒
        @Expose @SerializedName("logoTipsMinIntervalMillionSeconds") var logoTipsMinIntervalMillionSeconds: Long,
        //递友弹框文案,支持富文本
        @Expose @SerializedName("inviteFriendsDialogMessage") var inviteFriendsDialogMessage: String? = null,
        //递友成功奖励文案
        @Expose @SerializedName("inviteFriendsRewardMessage") var inviteFriendsRewardMessage: String? = null,
        //现金评分
        @Expose @SerializedName("cashStarThreshold") var cashStarThreshold: Int = 0,
        //Token评分
        @Expose @SerializedName("tokenStarThreshold") var tokenStarThreshold: Int = 0,
        //评分显示间隔
        @Expose @SerializedName("starShowMinIntervalMillionSeconds") var starShowMinIntervalMillionSeconds: Long = 0L,
        //通知模版列表
        @Expose @SerializedName("notifications") var notifications: List<NotificationModel>? = null,
        //share分享文案
        @Expose @SerializedName("shareTips") var shareTips: String? = null,
        //刮刮卡次数不足引导文案
        @Expose @SerializedName("moreScratchTips") var moreScratchTips: String? = null,
        //排行榜弹窗标题
        @Expose @SerializedName("leaderboardTitle") var leaderboardTitle: String? = null,
        //排行榜弹窗内容
        @Expose @SerializedName("leaderboardContent") var leaderboardContent: String? = null,
        //特殊奖励轮询检测间隔(毫秒)
        @Expose @SerializedName("specialRewordCheckIntervalMillionSeconds") var specialRewordCheckIntervalMillionSeconds: Long = 0,
        //特殊奖励礼物接口请求频控(毫秒)
        @Expose @SerializedName("specialRewordFetchIntervalMillionSeconds") var specialRewordFetchIntervalMillionSeconds: Long = 0,
        //卡片游戏插屏广告频控，单位：毫秒
        @Expose @SerializedName("cardPlaqueIntervalMillis") var cardPlaqueIntervalMillis: Long = 0,
        //转盘游戏插屏广告频控，单位：毫秒
        @Expose @SerializedName("tablePlaqueIntervalMillis") var tablePlaqueIntervalMillis: Long = 0,
        //骰子游戏插屏广告频控，单位：毫秒
        @Expose @SerializedName("dicePlaqueIntervalMillis") var dicePlaqueIntervalMillis: Long = 0,
        //促销活动弹窗频控，单位：毫秒
        @Expose @SerializedName("promoIntervalMillis") var promoIntervalMillis: Long = 0,
        //检测用户身价频控，单位：毫秒
        @Expose @SerializedName("userWorthCheckMillionSeconds") var userWorthCheckMillionSeconds: Long = 0,
        //骰子免费频控，单位：毫秒
        @Expose @SerializedName("diceFreeIntervalMillis") var diceFreeIntervalMillis: Long = 0,
        //放弃弹窗延迟弹出时长，单位：毫秒
        @Expose @SerializedName("noThanksDelayMilliseconds") var noThanksDelayMilliseconds: Long = 0
) : Parcelable, BaseEntity {
        // Dice skin animation repeats, and a debug switch that lets the rating prompt show again
        @Expose @SerializedName("play_times") var play_times: Int = 0
        // Like play_times above, this and debugShowRatingDialog are declared in the class body.
        // They take no part in the data-class equals, hashCode, toString or copy, and
        // writeToParcel skips them, so an instance rebuilt from a Parcel has all three at 0.
        @Expose @SerializedName("played_btn_ani") var played_btn_ani: Int = 0
        @Expose @SerializedName("debugShowRatingDialog") var debugShowRatingDialog: Int = 0

    // Use this for the server-supplied text. inviteFriendsDialogMessageToSpannableStringDefault
    // below builds fixed fallback copy with its own offset arithmetic instead of this helper.
    fun inviteFriendsDialogMessageToSpannableString(): SpannableString? {
        // Formats the server message, bolding every "<b>...</b>" run. How a null message is
        // handled depends on applyPlaceholderSpans.
        return SpanUtils.applyPlaceholderSpans(inviteFriendsDialogMessage, "<b>", "</b>") { sp, s, e ->
            sp.setSpan(StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Builds fixed invite copy with three bold runs, never reads inviteFriendsDialogMessage, and
    // always returns a non-null result.
    fun inviteFriendsDialogMessageToSpannableStringDefault(): SpannableString {
        val content = " Earn <b>$1</b> for first friend, <b>$2</b> for next 10 friends, then <b>10,000 tokens</b> for each friend joins using your Lucky Code:"
        // Strips every tag to get the visible text; the spans below are placed against this
        // stripped string, not against content.
        val result = content.replace("<b>|</b>".toRegex(), "")
        val sp = SpannableString(result)
        // Lookbehind and lookahead keep the tags out of each match, so a match covers only the
        // words between <b> and </b>. The lazy .+? stops at the nearest closing tag, so pairs must
        // not nest and each must enclose at least one character.
        val pattern = Pattern.compile("(?<=<b>).+?(?=</b>)")
        // Matching runs on the original tagged content, so match offsets still include every tag
        // and must be shifted back before use on sp.
        val matcher = pattern.matcher(content)
        // each removed "<b></b>" pair shifts later positions by 7 characters
        var count = 0
        while (matcher.find()) {
            // Subtracting 3 drops this run's own opening <b>, and count drops all earlier pairs.
            // First match: "$1" sits at 9..11 in content, so 9-3-0=6 and 11-3-0=8, exactly where
            // "$1" lands in " Earn $1". The second match then also subtracts 7 for the first pair.
            val start = matcher.start() - 3 - count
            val end = matcher.end() - 3 - count
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a run from becoming bold.
            sp.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            count += 7
        }
        return sp
    }

    // Every value goes out in exactly the order createFromParcel reads it back. Parcel is
    // positional, so adding, removing or reordering a field here without the same change there
    // shifts and misreads every value after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(appLink)
        parcel.writeString(appMinVersion)
        parcel.writeString(appUpdateMessage)
        parcel.writeString(appUpdateTitle)
        parcel.writeLong(doubleOkDelayMillionSeconds)
        parcel.writeLong(cashViewMin)
        parcel.writeLong(tokenViewMin)
        parcel.writeLong(inviteFriendsDialogDelayMillionSeconds)
        parcel.writeLong(inviteFriendsMinIntervalMillionSeconds)
        parcel.writeLong(logoTipsMinIntervalMillionSeconds)
        parcel.writeString(inviteFriendsDialogMessage)
        parcel.writeString(inviteFriendsRewardMessage)
        parcel.writeInt(cashStarThreshold)
        parcel.writeInt(tokenStarThreshold)
        parcel.writeLong(starShowMinIntervalMillionSeconds)
        // Copying the mutable property to a local lets the null check smart-cast and keeps the
        // size and the items from one list.
        val list = notifications
        if (list != null) {
            // Writes 1 as a presence flag, then the size, then each item, so the reader can tell
            // null from empty; an empty list writes 1 and size 0.
            parcel.writeInt(1)
            val size = list.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                // Each NotificationModel writes itself inline, so its own field order must match
                // NotificationModel.CREATOR, which the reader calls once per item.
                list[i].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shareTips)
        parcel.writeString(moreScratchTips)
        parcel.writeString(leaderboardTitle)
        parcel.writeString(leaderboardContent)
        parcel.writeLong(specialRewordCheckIntervalMillionSeconds)
        parcel.writeLong(specialRewordFetchIntervalMillionSeconds)
        parcel.writeLong(cardPlaqueIntervalMillis)
        parcel.writeLong(tablePlaqueIntervalMillis)
        parcel.writeLong(dicePlaqueIntervalMillis)
        parcel.writeLong(promoIntervalMillis)
        parcel.writeLong(userWorthCheckMillionSeconds)
        parcel.writeLong(diceFreeIntervalMillis)
        parcel.writeLong(noThanksDelayMilliseconds)
    }

    // 0 declares that the written contents hold no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfModel> {
            override fun createFromParcel(parcel: Parcel): ConfModel {
                val id = parcel.readLong()
                val appLink = parcel.readString()
                val appMinVersion = parcel.readString()
                val appUpdateMessage = parcel.readString()
                val appUpdateTitle = parcel.readString()
                val doubleOkDelayMillionSeconds = parcel.readLong()
                val cashViewMin = parcel.readLong()
                val tokenViewMin = parcel.readLong()
                val inviteFriendsDialogDelayMillionSeconds = parcel.readLong()
                val inviteFriendsMinIntervalMillionSeconds = parcel.readLong()
                val logoTipsMinIntervalMillionSeconds = parcel.readLong()
                val inviteFriendsDialogMessage = parcel.readString()
                val inviteFriendsRewardMessage = parcel.readString()
                val cashStarThreshold = parcel.readInt()
                val tokenStarThreshold = parcel.readInt()
                val starShowMinIntervalMillionSeconds = parcel.readLong()
                // Stays null when the writer sent the 0 flag, so a null list round-trips as null
                // rather than empty.
                var notifications: ArrayList<NotificationModel>? = null
                val hasNotifications = parcel.readInt()
                if (hasNotifications != 0) {
                    val count = parcel.readInt()
                    // count comes from the stream and presizes the list before exactly that many
                    // items are read.
                    notifications = ArrayList(count)
                    for (i in 0 until count) {
                        notifications.add(NotificationModel.CREATOR.createFromParcel(parcel))
                    }
                }
                val shareTips = parcel.readString()
                val moreScratchTips = parcel.readString()
                val leaderboardTitle = parcel.readString()
                val leaderboardContent = parcel.readString()
                val specialRewordCheckIntervalMillionSeconds = parcel.readLong()
                val specialRewordFetchIntervalMillionSeconds = parcel.readLong()
                val cardPlaqueIntervalMillis = parcel.readLong()
                val tablePlaqueIntervalMillis = parcel.readLong()
                val dicePlaqueIntervalMillis = parcel.readLong()
                val promoIntervalMillis = parcel.readLong()
                val userWorthCheckMillionSeconds = parcel.readLong()
                val diceFreeIntervalMillis = parcel.readLong()
                val noThanksDelayMilliseconds = parcel.readLong()
                // Arguments are positional and follow the constructor's declaration order, which
                // matches the write order. The three body properties are not passed and keep their
                // defaults of 0.
                return ConfModel(id, appLink, appMinVersion, appUpdateMessage, appUpdateTitle, doubleOkDelayMillionSeconds
                        , cashViewMin, tokenViewMin, inviteFriendsDialogDelayMillionSeconds, inviteFriendsMinIntervalMillionSeconds, logoTipsMinIntervalMillionSeconds, inviteFriendsDialogMessage
                        , inviteFriendsRewardMessage, cashStarThreshold, tokenStarThreshold, starShowMinIntervalMillionSeconds
                        , notifications, shareTips, moreScratchTips, leaderboardTitle, leaderboardContent, specialRewordCheckIntervalMillionSeconds
                        , specialRewordFetchIntervalMillionSeconds, cardPlaqueIntervalMillis, tablePlaqueIntervalMillis, dicePlaqueIntervalMillis
                        , promoIntervalMillis, userWorthCheckMillionSeconds, diceFreeIntervalMillis, noThanksDelayMilliseconds)
            }

            // Used by Parcel when reading typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<ConfModel?> = arrayOfNulls(size)
        }
    }
}
