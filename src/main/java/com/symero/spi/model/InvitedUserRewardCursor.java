/*
 * Writes InvitedUserReward objects through an ObjectBox cursor. put turns the income and
 * userBaseInfo objects into database values with their converters, passes both in a single collect
 * call, and writes the returned ID back onto the entity. Property IDs come from
 * InvitedUserReward_, and the nested Factory builds a cursor for a given transaction and native
 * cursor handle.
 */
package com.symero.spi.model;

import com.symero.spi.dao.LoginInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "InvitedUserReward".
 */
public final class InvitedUserRewardCursor extends Cursor<InvitedUserReward> {

    private static final InvitedUserReward_.InvitedUserRewardIdGetter ID_GETTER = InvitedUserReward_.__ID_GETTER;

    private final static int __ID_income = InvitedUserReward_.income.id;
    private final static int __ID_userBaseInfo = InvitedUserReward_.userBaseInfo.id;

    /**
     * Each cursor holds its own converter instances, and they are used only inside put.
     */
    private final NodeInfoToString incomeConverter = new NodeInfoToString();
    private final LoginInfoToString userBaseInfoConverter = new LoginInfoToString();

    public InvitedUserRewardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InvitedUserReward_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(InvitedUserReward entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(InvitedUserReward entity) {
        NodelInfo income = entity.getIncome();
        // A null income gives ID 0. That skips the slot, and the check below also means the
        // converter is never called with null.
        int incomePropertyId = income != null ? __ID_income : 0;
        LoginInfo userBaseInfo = entity.getUserBaseInfo();
        int userBaseInfoPropertyId = userBaseInfo != null ? __ID_userBaseInfo : 0;

        // Both converted values go into string slots, matching the String type declared for these
        // properties in InvitedUserReward_; all remaining slots pass ID 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                incomePropertyId, incomePropertyId != 0 ? incomeConverter.convertToDatabaseValue(income) : null,
                userBaseInfoPropertyId, userBaseInfoPropertyId != 0 ? userBaseInfoConverter.convertToDatabaseValue(userBaseInfo) : null,
                0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // An entity saved with ID 0 receives the store-assigned ID here.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<InvitedUserReward> {
        @Override
        public Cursor<InvitedUserReward> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InvitedUserRewardCursor(tx, cursor, boxStore);
        }
    }
}
