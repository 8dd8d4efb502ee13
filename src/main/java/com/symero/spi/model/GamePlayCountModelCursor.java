/*
 * Writes GamePlayCountModel objects through an ObjectBox cursor. put packs the day string and the
 * count into one native collect call and stores the returned ID back on the entity. Property IDs
 * come from GamePlayCountModel_, and the nested Factory lets the library build a cursor for a
 * transaction.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "GamePlayCountModel".
 */
public final class GamePlayCountModelCursor extends Cursor<GamePlayCountModel> {

    private static final GamePlayCountModel_.GamePlayCountModelIdGetter ID_GETTER = GamePlayCountModel_.__ID_GETTER;

    private final static int __ID_day = GamePlayCountModel_.day.id;
    private final static int __ID_count = GamePlayCountModel_.count.id;

    public GamePlayCountModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GamePlayCountModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GamePlayCountModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GamePlayCountModel entity) {
        String day = entity.getDay();
        // A property ID of 0 marks the slot unused, so a null day is left out of the write instead
        // of being stored.
        int dayPropertyId = day != null ? __ID_day : 0;

        // A single call carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE, so it opens and
        // finishes the write at once. count fills one numeric slot, and every other slot passes ID
        // 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                dayPropertyId, day,
                0, null, 0, null, 0, null,
                __ID_count, entity.getCount(),
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // An entity put with ID 0 now carries the ID that the store assigned.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<GamePlayCountModel> {
        @Override
        public Cursor<GamePlayCountModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GamePlayCountModelCursor(tx, cursor, boxStore);
        }
    }
}
