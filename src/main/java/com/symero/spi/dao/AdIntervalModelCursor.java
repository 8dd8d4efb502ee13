/*
 * Writes AdIntervalModel entities into an ObjectBox box through a native cursor. The property ids
 * come from ModelConverters. put packs two nullable strings and two numeric fields into a single
 * collect313311 call, then copies the returned id back onto the entity. Factory builds one such
 * cursor for a given transaction and native cursor handle.
 */
package com.symero.spi.dao;

import app.dao.meta.ModelConverters;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for #AdIntervalModel.
 */
public final class AdIntervalModelCursor extends Cursor<AdIntervalModel> {
    public static final ModelConverters.AdIntervalModelIdGetter ID_GETTER = ModelConverters.idGetter;

    public final static int __ID_adPatform = ModelConverters.adPatformProperty.id;
    public final static int __ID_minNextRequestInterval = ModelConverters.minNextRequestIntervalProperty.id;
    public final static int __ID_adPlacementId = ModelConverters.adPlacementIdProperty.id;
    public final static int __ID_lastErrorTimes = ModelConverters.lastErrorTimesProperty.id;

    public AdIntervalModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelConverters.instance, boxStore);
    }

    @Override
    public final long getId(AdIntervalModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AdIntervalModel entity) {
        String adPatform = entity.getAdPatform();
        // A slot id of 0 tells the native write to skip that slot, so a null platform string
        // leaves the property unwritten instead of storing a value; the placement id on the next
        // two lines follows the same rule.
        int __id1 = adPatform != null ? __ID_adPatform : 0;
        String adPlacementId = entity.getAdPlacementId();
        int __id3 = adPlacementId != null ? __ID_adPlacementId : 0;

        // Passing both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE makes this one call the whole write.
        // An entity id of 0 asks the store for a new id, while a nonzero id replaces the record
        // with that id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, adPatform,
                __id3, adPlacementId,
                0, null,
                0, null,
                __ID_minNextRequestInterval, entity.getMinNextRequestInterval(),
                __ID_lastErrorTimes, entity.getLastErrorTimes(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Storing the assigned id on the entity means a later put of the same object updates this
        // record rather than inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<AdIntervalModel> {
        @Override
        public Cursor<AdIntervalModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdIntervalModelCursor(tx, cursor, boxStore);
        }
    }
}
