/*
 * Writes NodelInfo objects, a string unit and a long number, into the store with a single
 * collect313311 call, then stores the returned id back on the entity. Property ids come from
 * NodelInfo_, and Factory builds a cursor for a given transaction and native handle.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NodelInfoCursor extends Cursor<NodelInfo> {
    private static final NodelInfo_.NodelInfoIdGetter ID_GETTER = NodelInfo_.__ID_GETTER;
    private static final int __ID_unit = NodelInfo_.unit.id;
    private static final int __ID_number = NodelInfo_.number.id;


    public NodelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NodelInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NodelInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(NodelInfo entity) {
        String unit = entity.getUnit();
        // A null unit passes id 0, so the store skips that slot and leaves unit unset. number is a
        // primitive, so it is always sent. Flag 3 on the call below marks it as both the first and
        // the final part of the put.
        int __id_unit = unit != null ? __ID_unit : 0;


        // three strings, a byte array, three longs, three ints, a float and a double
        long id = collect313311(cursor, entity.getId(), 3,
                __id_unit, unit,

                0, null,
                0, null,
                0, null,
                __ID_number, entity.getNumber(),

                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id is the one the store kept, newly assigned when getId() was 0. Setting it
        // here makes a later put update the same object.
        entity.setId(id);

        return id;
    }

    public static final class Factory implements CursorFactory<NodelInfo> {
        @Override
        public Cursor<NodelInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NodelInfoCursor(tx, cursor, boxStore);
        }
    }

}
