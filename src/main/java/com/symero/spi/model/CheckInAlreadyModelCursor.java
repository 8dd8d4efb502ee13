/*
 * Writes CheckInAlreadyModel entities into ObjectBox. put passes the entity's key and its one
 * string property, checkInDay, to the native collector in a single call, then copies the key the
 * collector returns back onto the entity. The Factory builds a cursor over a given transaction,
 * and the property id that put uses is read once from CheckInAlreadyModel_.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "CheckInAlreadyModel".
 */
public final class CheckInAlreadyModelCursor extends Cursor<CheckInAlreadyModel> {
    private final static CheckInAlreadyModel_.CheckInAlreadyModelIdGetter ID_GETTER = CheckInAlreadyModel_.__ID_GETTER;
    private final static int __ID_checkInDay = CheckInAlreadyModel_.checkInDay.id;

    public CheckInAlreadyModelCursor(
            Transaction tx,
            long cursor,
            BoxStore boxStore) {
        super(tx, cursor, CheckInAlreadyModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CheckInAlreadyModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CheckInAlreadyModel entity) {
        String checkInDay = entity.getCheckInDay();
        // A property id of 0 marks an unused slot, so a null checkInDay is left out of the write
        // rather than stored as a value.
        int __id1 = checkInDay != null ? __ID_checkInDay : 0;

        // Despite its name, this value is a put flag, not a count. 3 is used where the whole
        // entity goes in one call; ConfModelCursor uses 1 for the first of several calls, 0 for
        // the middle ones and 2 for the last.
        int propertyCount = 3;
        long __id = Cursor.collect313311(
                cursor, entity.getId(),
                propertyCount,
                __id1, checkInDay,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // The returned id is the key the row was stored under. Writing it back makes a later put
        // of this object update the same row.
        entity.setId(__id);
        return __id;
    }

    /**
     * Creates cursors for entity "CheckInAlreadyModel".
     */
    public static final class Factory implements CursorFactory<CheckInAlreadyModel> {
        @Override
        public Cursor<CheckInAlreadyModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CheckInAlreadyModelCursor(tx, cursor, boxStore);
        }
    }
}
