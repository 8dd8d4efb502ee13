/*
 * Writes SpecialRewardsModelAboutLastday entities through an ObjectBox cursor, using property ids
 * taken from ModelTypeRegistry. put turns the NodelInfo reward object into a string with the
 * nodeInfoConverter field. It sends that string and the day string in one collect313311 call, then
 * records the assigned id on the entity. Factory creates the cursor for each transaction.
 */
package com.symero.spi.dao;

import com.symero.spi.model.NodelInfo;

import app.dao.meta.ModelTypeRegistry;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for #SpecialRewardsModelAboutLastday.
 */
public final class SpecialRewardsModelAboutLastdayCursor extends Cursor<SpecialRewardsModelAboutLastday> {
    public static final ModelTypeRegistry.SpecialRewardsModelAboutLastdayIdGetter ID_GETTER = ModelTypeRegistry.idGetter;

    public final static int __ID_specialRewardsInfo = ModelTypeRegistry.specialRewardsInfoProperty.id;
    public final static int __ID_day = ModelTypeRegistry.dayProperty.id;



    // Converters

    public final NodeInfoToString nodeInfoConverter = new NodeInfoToString();


    public SpecialRewardsModelAboutLastdayCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelTypeRegistry.instance, boxStore);
    }

    @Override
    public final long getId(SpecialRewardsModelAboutLastday entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SpecialRewardsModelAboutLastday entity) {

        NodelInfo specialRewardsInfo = entity.getSpecialRewardsInfo();
        int __id1 = specialRewardsInfo != null ? __ID_specialRewardsInfo : 0;
        // The converter runs only when the info object is present, so this method never hands it
        // null; a missing info gets slot id 0 and is simply not written.
        String specialRewardsInfo_data = __id1 != 0 ? nodeInfoConverter.convertToDatabaseValue(specialRewardsInfo) : null;
        String day = entity.getDay();
        int __id2 = day != null ? __ID_day : 0;


        // Only the first two string slots carry data, and every numeric pair is 0,0, so one call
        // that both starts and completes the write is enough.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, specialRewardsInfo_data,
                __id2, day,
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

        // Writing the id back lets a second put of the same object overwrite this record instead
        // of adding a duplicate.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<SpecialRewardsModelAboutLastday> {
        @Override
        public Cursor<SpecialRewardsModelAboutLastday> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SpecialRewardsModelAboutLastdayCursor(tx, cursor, boxStore);
        }
    }
}
