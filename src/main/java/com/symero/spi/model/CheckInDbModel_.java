/*
 * Defines the ObjectBox metadata for CheckInDbModel: its database and entity names, its model id,
 * eight Property descriptors, and the helpers the library uses to create cursors and read keys.
 * All static fields are created at class load in textual order, and the instance methods only
 * return them. CheckInDbModelCursor reads its property ids from here, so the id argument of each
 * Property must match the column the cursor writes.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "CheckInDbModel".
 */
public final class CheckInDbModel_ implements EntityInfo<CheckInDbModel> {
    public static final String __DB_NAME = "CheckInDbModel";

    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "CheckInDbModel";

    public static final Class<CheckInDbModel> __ENTITY_CLASS = CheckInDbModel.class;
    public static final CursorFactory<CheckInDbModel> __CURSOR_FACTORY = new CheckInDbModelCursor.Factory();
    public static final CheckInDbModelIdGetter __ID_GETTER = new CheckInDbModelIdGetter();
    /**
     * Must precede the Property fields, because each one is built with __INSTANCE as its owner
     * during the same top-to-bottom static initialisation.
     */
    public static final CheckInDbModel_ __INSTANCE = new CheckInDbModel_();

    /**
     * The arguments are owner, ordinal, property id, Java type and name, and true marks the key.
     * Every property in this class has a property id one above its ordinal, so, for example,
     * milestoneEnd is ordinal 7 and id 8.
     */
    public final static Property<CheckInDbModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The column is a String, and ListNodeInfoToString converts to and from the List held on the
     * entity. Only the raw List class can be named as a class literal, so the element type is not
     * part of this descriptor.
     */
    public final static Property<CheckInDbModel> checkInRewardRules = new Property<>(__INSTANCE, 1, 2, String.class, "checkInRewardRules", false, "checkInRewardRules", ListNodeInfoToString.class, List.class);
    public final static Property<CheckInDbModel> continueCheckInDays = new Property<>(__INSTANCE, 2, 3, int.class, "continueCheckInDays");
    public final static Property<CheckInDbModel> lastCheckInDay = new Property<>(__INSTANCE, 3, 4, String.class, "lastCheckInDay");
    /**
     * A boolean property; the cursor writes it into an int slot as 1 for true and 0 for false.
     */
    public final static Property<CheckInDbModel> missCheckIn = new Property<>(__INSTANCE, 4, 5, boolean.class, "missCheckIn");
    public final static Property<CheckInDbModel> today = new Property<>(__INSTANCE, 5, 6, String.class, "today");
    public final static Property<CheckInDbModel> milestoneStart = new Property<>(__INSTANCE, 6, 7, int.class, "milestoneStart");
    public final static Property<CheckInDbModel> milestoneEnd = new Property<>(__INSTANCE, 7, 8, int.class, "milestoneEnd");

    /**
     * Listed in ordinal order, from id at 0 through milestoneEnd at 7; reordering would break the
     * match between ordinal and array index.
     */
    public final static Property<CheckInDbModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            checkInRewardRules,
            continueCheckInDays,
            lastCheckInDay,
            missCheckIn,
            today,
            milestoneStart,
            milestoneEnd
    };

    public final static Property<CheckInDbModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<CheckInDbModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<CheckInDbModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CheckInDbModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CheckInDbModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CheckInDbModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the ID of an entity.
     */
    public static final class CheckInDbModelIdGetter implements IdGetter<CheckInDbModel> {
        /**
         * Returns the entity's current key; a null entity throws NullPointerException.
         */
        @Override
        public long getId(CheckInDbModel object) {
            return object.getId();
        }
    }
}
