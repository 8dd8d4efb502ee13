/*
 * Writes SpecialRewardsModelFromHomeData entities through an ObjectBox cursor whose property id
 * comes from ModelTypeRegistryA. put converts the single NodelInfo field to a string and writes it
 * with the entity id in one collect313311 call. It then stores the returned id on the entity so
 * that later puts update the same record.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import app.dao.meta.ModelTypeRegistryA;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for #SpecialRewardsModelFromHomeData.
 */
public final class SpecialRewardsModelFromHomeDataCursor extends Cursor<SpecialRewardsModelFromHomeData> {
    public static final ModelTypeRegistryA.SpecialRewardsModelFromHomeDataIdGetter ID_GETTER = ModelTypeRegistryA.idGetter;

    public final static int __ID_specialRewardsInfo = ModelTypeRegistryA.specialRewardsInfoProperty.id;



    // Converters

    public final NodeInfoToString nodeInfoConverter = new NodeInfoToString();


    public SpecialRewardsModelFromHomeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelTypeRegistryA.instance, boxStore);
    }

    @Override
    public final long getId(SpecialRewardsModelFromHomeData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SpecialRewardsModelFromHomeData entity) {

        NodelInfo specialRewardsInfo = entity.getSpecialRewardsInfo();
        int __id1 = specialRewardsInfo != null ? __ID_specialRewardsInfo : 0;
        // When the info object is null, __id1 is 0, the converter is skipped and the slot is
        // ignored; otherwise the converter's string is stored under the property id.
        String specialRewardsInfo_data = __id1 != 0 ? nodeInfoConverter.convertToDatabaseValue(specialRewardsInfo) : null;


        // Only the first string slot is used here. Because FIRST and COMPLETE are set together,
        // the record is written and its id returned in this single call.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, specialRewardsInfo_data,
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

        // The entity keeps the assigned id, so the next put of it replaces this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<SpecialRewardsModelFromHomeData> {
        @Override
        public Cursor<SpecialRewardsModelFromHomeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SpecialRewardsModelFromHomeDataCursor(tx, cursor, boxStore);
        }
    }
}
