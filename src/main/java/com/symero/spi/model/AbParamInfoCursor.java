/*
 * Writes AbParamInfo entities through an ObjectBox cursor described by AbParamInfo_. put turns the
 * entity's list of JSON objects into one string with ConvertListJsonObjectToString. It writes that
 * string in a single collect313311 call and copies the assigned id back onto the entity. Factory,
 * referenced from AbParamInfo_, creates this cursor for a transaction.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListJsonObjectToString;

import com.google.gson.JsonObject;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for #AbParamInfo.
 */
public final class AbParamInfoCursor extends Cursor<AbParamInfo> {
    private static final AbParamInfo_.AbParamInfoIdGetter ID_GETTER = AbParamInfo_.__ID_GETTER;

    /**
     * This is the property's schema id (3), taken from AbParamInfo_.abdata, not its position in
     * the property list.
     */
    private final static int __ID_abdata = AbParamInfo_.abdata.id;


    // Converters

    private final ConvertListJsonObjectToString abdataConverter = new ConvertListJsonObjectToString();

    public AbParamInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AbParamInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AbParamInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AbParamInfo entity) {

        List<JsonObject> abdata = entity.getAbdata();
        int __id1 = abdata != null ? __ID_abdata : 0;
        // A null list skips the converter and writes nothing for the property. An empty list is
        // still passed to the converter, because only null is checked.
        String abdata_data = __id1 != 0 ? abdataConverter.convertToDatabaseValue(abdata) : null;


        // All the data fits in the first string slot, so the record is started and completed in
        // one call.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, abdata_data,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // The entity takes the assigned id, so the next put updates rather than inserts.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<AbParamInfo> {
        @Override
        public Cursor<AbParamInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AbParamInfoCursor(tx, cursor, boxStore);
        }
    }
}
