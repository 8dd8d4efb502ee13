/*
 * Writes ConfModel entities into ObjectBox. put splits the entity's 29 non-key properties across
 * seven native collect calls, because each collect signature has only a fixed number of string and
 * number slots. The first call opens the put and the middle calls add to it. Only the last call
 * passes the entity's key and returns the stored key. A converter owned by this cursor turns the
 * notifications list into a string. Property ids are read once from ConfModel_ at class load, and
 * the Factory builds cursors for a transaction.
 */
package com.symero.spi.model;

import com.symero.spi.dao.NotificationModelToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "ConfModel".
 */
public final class ConfModelCursor extends Cursor<ConfModel> {
    /**
     * Each __ID_ field caches a property id from ConfModel_, which tells the collector which
     * column a slot fills; every one of them is written exactly once in put.
     */
    private final static ConfModel_.ConfModelIdGetter ID_GETTER = ConfModel_.__ID_GETTER;
    private final static int __ID_appLink = ConfModel_.appLink.id;
    private final static int __ID_appMinVersion = ConfModel_.appMinVersion.id;

    private final static int __ID_appUpdateMessage = ConfModel_.appUpdateMessage.id;
    private final static int __ID_appUpdateTitle = ConfModel_.appUpdateTitle.id;
    private final static int __ID_doubleOkDelayMillionSeconds = ConfModel_.doubleOkDelayMillionSeconds.id;
    private final static int __ID_cashViewMin = ConfModel_.cashViewMin.id;
    private final static int __ID_tokenViewMin = ConfModel_.tokenViewMin.id;
    private final static int __ID_inviteFriendsDialogDelayMillionSeconds = ConfModel_.inviteFriendsDialogDelayMillionSeconds.id;
    private final static int __ID_inviteFriendsMinIntervalMillionSeconds =
            ConfModel_.inviteFriendsMinIntervalMillionSeconds.id;
    private final static int __ID_logoTipsMinIntervalMillionSeconds = ConfModel_.logoTipsMinIntervalMillionSeconds.id;
    private final static int __ID_inviteFriendsDialogMessage = ConfModel_.inviteFriendsDialogMessage.id;
    private final static int __ID_inviteFriendsRewardMessage = ConfModel_.inviteFriendsRewardMessage.id;
    private final static int __ID_cashStarThreshold = ConfModel_.cashStarThreshold.id;
    private final static int __ID_tokenStarThreshold = ConfModel_.tokenStarThreshold.id;
    private final static int __ID_starShowMinIntervalMillionSeconds = ConfModel_.starShowMinIntervalMillionSeconds.id;
    private final static int __ID_notifications = ConfModel_.notifications.id;
    private final static int __ID_shareTips = ConfModel_.shareTips.id;
    private final static int __ID_moreScratchTips = ConfModel_.moreScratchTips.id;
    private final static int __ID_leaderboardTitle = ConfModel_.leaderboardTitle.id;
    private final static int __ID_leaderboardContent = ConfModel_.leaderboardContent.id;
    private final static int __ID_specialRewordCheckIntervalMillionSeconds =
            ConfModel_.specialRewordCheckIntervalMillionSeconds.id;
    private final static int __ID_specialRewordFetchIntervalMillionSeconds =
            ConfModel_.specialRewordFetchIntervalMillionSeconds.id;
    private final static int __ID_cardPlaqueIntervalMillis = ConfModel_.cardPlaqueIntervalMillis.id;
    private final static int __ID_tablePlaqueIntervalMillis = ConfModel_.tablePlaqueIntervalMillis.id;
    private final static int __ID_dicePlaqueIntervalMillis = ConfModel_.dicePlaqueIntervalMillis.id;
    private final static int __ID_promoIntervalMillis = ConfModel_.promoIntervalMillis.id;
    private final static int __ID_userWorthCheckMillionSeconds = ConfModel_.userWorthCheckMillionSeconds.id;
    private final static int __ID_diceFreeIntervalMillis = ConfModel_.diceFreeIntervalMillis.id;
    private final static int __ID_noThanksDelayMilliseconds = ConfModel_.noThanksDelayMilliseconds.id;
    /**
     * Converts the List<NotificationModel> to the string stored for notifications; put calls it
     * only when the list is non-null.
     */
    private final NotificationModelToString notificationsConverter = new NotificationModelToString();

    public ConfModelCursor(
            Transaction tx,
            long cursor,
            BoxStore boxStore) {
        super(tx, cursor, ConfModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The calls must stay in this order. Flag 1 on the first call starts a fresh put, 0 on the
     * middle calls adds properties to it, and flag 2 on the final call completes it. A property id
     * of 0 in any slot makes the collector skip that slot, which is how nulls and unused slots are
     * left out.
     */
    @Override
    public final long put(ConfModel entity) {
        String appLink = entity.getAppLink();
        // A null string gets property id 0 so the collector skips it; a non-null string uses its
        // id from ConfModel_.
        int __id1 = appLink != null ? __ID_appLink : 0;
        String appMinVersion = entity.getAppMinVersion();
        int __id2 = appMinVersion != null ? __ID_appMinVersion : 0;
        String appUpdateMessage = entity.getAppUpdateMessage();
        int __id4 = appUpdateMessage != null ? __ID_appUpdateMessage : 0;
        String appUpdateTitle = entity.getAppUpdateTitle();
        int __id5 = appUpdateTitle != null ? __ID_appUpdateTitle : 0;
        // collect400000 takes four strings. This first call passes key 0 and flag 1 to begin the
        // put.
        Cursor.collect400000(
                cursor, 0, 1,
                __id1, appLink,
                __id2, appMinVersion,
                __id4, appUpdateMessage,
                __id5, appUpdateTitle);
        String inviteFriendsDialogMessage = entity.getInviteFriendsDialogMessage();
        int __id9 = inviteFriendsDialogMessage != null ? __ID_inviteFriendsDialogMessage : 0;
        String inviteFriendsRewardMessage = entity.getInviteFriendsRewardMessage();
        int __id10 = inviteFriendsRewardMessage != null ? __ID_inviteFriendsRewardMessage : 0;
        List<NotificationModel> notifications = entity.getNotifications();
        int __id11 = notifications != null ? __ID_notifications : 0;
        String shareTips = entity.getShareTips();
        int __id12 = shareTips != null ? __ID_shareTips : 0;
        // The second string batch, with flag 0 to continue the put. notifications is written as
        // the string the converter builds, and the converter is called only when __id11 is
        // non-zero.
        Cursor.collect400000(
                cursor, 0, 0,
                __id9, inviteFriendsDialogMessage,
                __id10, inviteFriendsRewardMessage,
                __id11, __id11 != 0 ? notificationsConverter.convertToDatabaseValue(notifications) : null,
                __id12, shareTips);
        String moreScratchTips = entity.getMoreScratchTips();
        int __id13 = moreScratchTips != null ? __ID_moreScratchTips : 0;
        String leaderboardTitle = entity.getLeaderboardTitle();
        int __id14 = leaderboardTitle != null ? __ID_leaderboardTitle : 0;
        String leaderboardContent = entity.getLeaderboardContent();
        int __id15 = leaderboardContent != null ? __ID_leaderboardContent : 0;

        // The three remaining strings fill the string slots and the byte-array slot is empty. Five
        // numeric settings fill the three long slots and the first two int slots; the third int,
        // float and double slots stay unused.
        Cursor.collect313311(
                cursor, 0, 0,
                __id13, moreScratchTips,
                __id14, leaderboardTitle,
                __id15, leaderboardContent,
                0, null,
                __ID_doubleOkDelayMillionSeconds,
                entity.getDoubleOkDelayMillionSeconds(),
                __ID_cashViewMin,
                entity.getCashViewMin(),
                __ID_tokenViewMin,
                entity.getTokenViewMin(),
                __ID_cashStarThreshold,
                entity.getCashStarThreshold(),
                __ID_tokenStarThreshold,
                entity.getTokenStarThreshold(),
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Numbers only: three values go in the long slots, and every string, int, float and double
        // slot is given id 0.
        Cursor.collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_inviteFriendsDialogDelayMillionSeconds,
                entity.getInviteFriendsDialogDelayMillionSeconds(),
                __ID_inviteFriendsMinIntervalMillionSeconds,
                entity.getInviteFriendsMinIntervalMillionSeconds(),
                __ID_logoTipsMinIntervalMillionSeconds,
                entity.getLogoTipsMinIntervalMillionSeconds(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Same layout as the previous call, this time for three more interval values in the long
        // slots.
        Cursor.collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_starShowMinIntervalMillionSeconds,
                entity.getStarShowMinIntervalMillionSeconds(),
                __ID_specialRewordCheckIntervalMillionSeconds,
                entity.getSpecialRewordCheckIntervalMillionSeconds(),
                __ID_specialRewordFetchIntervalMillionSeconds,
                entity.getSpecialRewordFetchIntervalMillionSeconds(),
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // collect004000 takes four longs. These four interval values are written with flag 0,
        // still inside the same put.
        Cursor.collect004000(
                cursor, 0, 0,
                __ID_cardPlaqueIntervalMillis,
                entity.getCardPlaqueIntervalMillis(),
                __ID_tablePlaqueIntervalMillis,
                entity.getTablePlaqueIntervalMillis(),
                __ID_dicePlaqueIntervalMillis,
                entity.getDicePlaqueIntervalMillis(),
                __ID_promoIntervalMillis,
                entity.getPromoIntervalMillis());
        // The last call carries the real key and flag 2, which completes the put. Three values
        // fill three long slots and the fourth slot is unused. It returns the key the entity was
        // stored under, which is a new one when the entity had key 0.
        long __id = Cursor.collect004000(
                cursor, entity.getId(),
                2,
                __ID_userWorthCheckMillionSeconds,
                entity.getUserWorthCheckMillionSeconds(),
                __ID_diceFreeIntervalMillis,
                entity.getDiceFreeIntervalMillis(),
                __ID_noThanksDelayMilliseconds, entity.getNoThanksDelayMilliseconds(),
                0, 0);

        // Keeping the key on the entity means a later put updates this row instead of adding
        // another.
        entity.setId(__id);
        return __id;
    }

    /**
     * Creates cursors for entity "ConfModel".
     */
    public static final class Factory implements CursorFactory<ConfModel> {
        /**
         * Binds a new cursor to the given transaction and native cursor handle.
         */
        @Override
        public Cursor<ConfModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConfModelCursor(tx, cursor, boxStore);
        }
    }
}
