/*
 * Writes LoginInfo objects through an ObjectBox cursor in three chained native calls. The entity
 * has nine strings, and each call has only four or three string slots. The first call opens the
 * write with PUT_FLAG_FIRST, the middle one continues it with no flags, and the last one closes it
 * with PUT_FLAG_COMPLETE and the entity ID. The returned ID is then stored on the entity, and the
 * three calls must stay in this order within one put.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "LoginInfo".
 */
public final class LoginInfoCursor extends Cursor<LoginInfo> {

    private static final LoginInfo_.LoginInfoIdGetter ID_GETTER = LoginInfo_.__ID_GETTER;

    /**
     * Property IDs are read once from LoginInfo_; put passes each one next to its value so the
     * store knows which field the value belongs to.
     */
    private final static int __ID_avatar = LoginInfo_.avatar.id;
    private final static int __ID_accessToken = LoginInfo_.accessToken.id;
    private final static int __ID_cash = LoginInfo_.cash.id;
    private final static int __ID_luckyCode = LoginInfo_.luckyCode.id;
    private final static int __ID_continueCheckInDays = LoginInfo_.continueCheckInDays.id;
    private final static int __ID_lastCheckInDay = LoginInfo_.lastCheckInDay.id;
    private final static int __ID_name = LoginInfo_.name.id;
    private final static int __ID_token = LoginInfo_.token.id;
    private final static int __ID_uid = LoginInfo_.uid.id;
    private final static int __ID_facebookId = LoginInfo_.facebookId.id;
    private final static int __ID_phoneNumber = LoginInfo_.phoneNumber.id;
    private final static int __ID_email = LoginInfo_.email.id;
    private final static int __ID_invitedLuckyCode = LoginInfo_.invitedLuckyCode.id;

    public LoginInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LoginInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LoginInfo entity) {
        String avatar = entity.getAvatar();
        // Each null string gets ID 0 and is skipped, so that field is left out of the write.
        int avatarPropertyId = avatar != null ? __ID_avatar : 0;
        String accessToken = entity.getAccessToken();
        int accessTokenPropertyId = accessToken != null ? __ID_accessToken : 0;
        String luckyCode = entity.getLuckyCode();
        int luckyCodePropertyId = luckyCode != null ? __ID_luckyCode : 0;
        String lastCheckInDay = entity.getLastCheckInDay();
        int lastCheckInDayPropertyId = lastCheckInDay != null ? __ID_lastCheckInDay : 0;
        // Key 0 here because the entity ID is passed only with the final, completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                avatarPropertyId, avatar, accessTokenPropertyId, accessToken,
                luckyCodePropertyId, luckyCode, lastCheckInDayPropertyId, lastCheckInDay);
        String name = entity.getName();
        int namePropertyId = name != null ? __ID_name : 0;
        String facebookId = entity.getFacebookId();
        int facebookIdPropertyId = facebookId != null ? __ID_facebookId : 0;
        String phoneNumber = entity.getPhoneNumber();
        int phoneNumberPropertyId = phoneNumber != null ? __ID_phoneNumber : 0;
        String email = entity.getEmail();
        int emailPropertyId = email != null ? __ID_email : 0;
        // Flags of 0 mark a middle step: the write opened by the first call stays open for the
        // completing one below.
        collect400000(cursor, 0, 0,
                namePropertyId, name, facebookIdPropertyId, facebookId,
                phoneNumberPropertyId, phoneNumber, emailPropertyId, email);
        String invitedLuckyCode = entity.getInvitedLuckyCode();
        int invitedLuckyCodePropertyId = invitedLuckyCode != null ? __ID_invitedLuckyCode : 0;

        // The last call carries the entity's ID and PUT_FLAG_COMPLETE. It writes the ninth string
        // plus cash, token, uid and continueCheckInDays, which are always written even when zero.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                invitedLuckyCodePropertyId, invitedLuckyCode,
                0, null, 0, null, 0, null,
                __ID_cash, entity.getCash(),
                __ID_token, entity.getToken(),
                __ID_uid, entity.getUid(),
                __ID_continueCheckInDays, entity.getContinueCheckInDays(),
                0, 0, 0, 0,
                0, 0, 0, 0);
        // A LoginInfo saved with ID 0 receives its assigned ID here, so a later put of the same
        // object writes to the same record.
        entity.setId(id);
        return id;
    }

    /**
     * Lets the library build a LoginInfoCursor for a given transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory<LoginInfo> {
        @Override
        public Cursor<LoginInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LoginInfoCursor(tx, cursor, boxStore);
        }
    }
}
