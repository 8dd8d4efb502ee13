/*
 * Writes LottoBaseInfo objects into the store through the native cursor handle held by the Cursor
 * base class. put first reads each field and turns the measures list into a string with
 * ListNodeInfoToString. It then hands everything to a single collect313311 call, and the id that
 * call returns is written back onto the entity. The property ids come from LottoBaseInfo_, so the
 * two files must change together whenever a property is added or renumbered. Factory builds a
 * cursor for a given transaction and native handle.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class LottoBaseInfoCursor extends Cursor<LottoBaseInfo> {
    private static final LottoBaseInfo_.LottoBaseInfoIdGetter ID_GETTER = LottoBaseInfo_.__ID_GETTER;

    /**
     * Property ids are copied from the metadata class. put passes each id beside its value so the
     * store knows which field a slot fills.
     */
    private static final int __ID_measures = LottoBaseInfo_.measures.id;
    private static final int __ID_nextRevealTimestamp = LottoBaseInfo_.nextRevealTimestamp.id;
    private static final int __ID_nextRevealDay = LottoBaseInfo_.nextRevealDay.id;
    private static final int __ID_nextRevealFormatDay = LottoBaseInfo_.nextRevealFormatDay.id;


    /**
     * One converter instance belongs to each cursor and is reused for every put made through it.
     */
    private final ListNodeInfoToString measuresConverter = new ListNodeInfoToString();

    public LottoBaseInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LottoBaseInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LottoBaseInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LottoBaseInfo entity) {
        List<NodelInfo> measures = entity.getMeasures();
        // A null list passes property id 0, which makes collect313311 ignore that slot. The
        // converter is then never called, and the property is left unset.
        int __id_measures = measures != null ? __ID_measures : 0;

        String nextRevealDay = entity.getNextRevealDay();
        int __id_nextRevealDay = nextRevealDay != null ? __ID_nextRevealDay : 0;
        String nextRevealFormatDay = entity.getNextRevealFormatDay();
        int __id_nextRevealFormatDay = nextRevealFormatDay != null ? __ID_nextRevealFormatDay : 0;

        // three strings, a byte array, three longs, three ints, a float and a double
        long id = collect313311(cursor, entity.getId(), 3,
                __id_measures, __id_measures != 0 ? measuresConverter.convertToDatabaseValue(measures) : null,
                __id_nextRevealDay, nextRevealDay,
                __id_nextRevealFormatDay, nextRevealFormatDay,
                0, null,
                __ID_nextRevealTimestamp, entity.getNextRevealTimestamp(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Flag 3 above combines the first-call and complete flags, because every field fits in
        // this one call. The returned id is the one the store kept, freshly assigned when
        // entity.getId() was 0. Writing it back makes a later put of the same object update it
        // rather than insert a copy.
        entity.setId(id);

        return id;
    }

    public static final class Factory implements CursorFactory<LottoBaseInfo> {
        @Override
        public Cursor<LottoBaseInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LottoBaseInfoCursor(tx, cursor, boxStore);
        }
    }

}
