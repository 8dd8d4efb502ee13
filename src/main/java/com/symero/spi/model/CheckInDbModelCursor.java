/*
 * Writes CheckInDbModel entities into ObjectBox in one native collect call. put gathers two
 * strings, the reward-rule list turned into a string, three int counters and a boolean. It stores
 * them under the entity's key, then copies the returned key back onto the entity. Property ids are
 * read from CheckInDbModel_ when the class loads, and each cursor owns its own list converter. The
 * Factory creates a cursor for a given transaction and store.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "CheckInDbModel".
 */
public final class CheckInDbModelCursor extends Cursor<CheckInDbModel> {
    private final static CheckInDbModel_.CheckInDbModelIdGetter ID_GETTER = CheckInDbModel_.__ID_GETTER;
    private final static int __ID_checkInRewardRules = CheckInDbModel_.checkInRewardRules.id;
    private final static int __ID_continueCheckInDays = CheckInDbModel_.continueCheckInDays.id;
    private final static int __ID_lastCheckInDay = CheckInDbModel_.lastCheckInDay.id;
    private final static int __ID_missCheckIn = CheckInDbModel_.missCheckIn.id;
    private final static int __ID_today = CheckInDbModel_.today.id;
    private final static int __ID_milestoneStart = CheckInDbModel_.milestoneStart.id;
    private final static int __ID_milestoneEnd = CheckInDbModel_.milestoneEnd.id;
    /**
     * Each cursor has its own converter, which turns the List<NodelInfo> into the string written
     * for checkInRewardRules.
     */
    private final ListNodeInfoToString checkInRewardRulesConverter = new ListNodeInfoToString();

    public CheckInDbModelCursor(
            Transaction tx,
            long cursor,
            BoxStore boxStore) {
        super(tx, cursor, CheckInDbModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CheckInDbModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CheckInDbModel entity) {
        List<NodelInfo> checkInRewardRules = entity.getCheckInRewardRules();
        // A null list or string gives id 0, which leaves that slot unused, so a null field is
        // simply not written.
        int __id1 = checkInRewardRules != null ? __ID_checkInRewardRules : 0;
        String lastCheckInDay = entity.getLastCheckInDay();
        int __id3 = lastCheckInDay != null ? __ID_lastCheckInDay : 0;
        String today = entity.getToday();
        int __id5 = today != null ? __ID_today : 0;

        // The flag 3 tells the collector that this single call both starts and completes the put.
        int propertyCount = 3;
        // Slots follow the collect313311 signature: three strings, one byte array (unused here),
        // three longs, three ints, a float and a double. The three int counters travel in the long
        // slots, and missCheckIn goes in the first int slot as 1 or 0. The converter runs only
        // when __id1 is non-zero, so it never receives a null list.
        long __id = Cursor.collect313311(
                cursor, entity.getId(),
                propertyCount,
                __id1,
                __id1 != 0 ? checkInRewardRulesConverter.convertToDatabaseValue(checkInRewardRules) : null,
                __id3,
                lastCheckInDay,
                __id5,
                today,
                0, null,
                __ID_continueCheckInDays,
                entity.getContinueCheckInDays(),
                __ID_milestoneStart,
                entity.getMilestoneStart(),
                __ID_milestoneEnd,
                entity.getMilestoneEnd(),
                __ID_missCheckIn,
                entity.getMissCheckIn() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Stores the assigned key on the entity, so the next put of this object updates its row.
        entity.setId(__id);
        return __id;
    }

    /**
     * Creates cursors for entity "CheckInDbModel".
     */
    public static final class Factory implements CursorFactory<CheckInDbModel> {
        @Override
        public Cursor<CheckInDbModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CheckInDbModelCursor(tx, cursor, boxStore);
        }
    }
}
