/*
 * Holds the ObjectBox metadata for CheckInAlreadyModel, an entity with a long key and one string
 * property, checkInDay. Static fields carry the entity's names, model id, cursor factory and ID
 * getter, and the instance methods return them. CheckInAlreadyModelCursor reads checkInDay.id from
 * here when it writes rows.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CheckInAlreadyModel".
 */
public final class CheckInAlreadyModel_ implements EntityInfo<CheckInAlreadyModel> {
    public static final String __DB_NAME = "CheckInAlreadyModel";

    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "CheckInAlreadyModel";

    public static final Class<CheckInAlreadyModel> __ENTITY_CLASS = CheckInAlreadyModel.class;
    public static final CursorFactory<CheckInAlreadyModel> __CURSOR_FACTORY = new CheckInAlreadyModelCursor.Factory();
    public static final CheckInAlreadyModelIdGetter __ID_GETTER = new CheckInAlreadyModelIdGetter();
    /**
     * Must come before the Property fields, because static initialisers run top to bottom and each
     * Property takes __INSTANCE as its owner.
     */
    public static final CheckInAlreadyModel_ __INSTANCE = new CheckInAlreadyModel_();

    /**
     * Ordinal 0 and property id 1; the true flag makes this the key, which __ID_PROPERTY and
     * getIdProperty also return.
     */
    public final static Property<CheckInAlreadyModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<CheckInAlreadyModel> checkInDay = new Property<>(__INSTANCE, 1, 2, String.class, "checkInDay");

    /**
     * Ordinals index this array, with id at 0 and checkInDay at 1, so the order must not change.
     */
    public final static Property<CheckInAlreadyModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            checkInDay
    };

    public final static Property<CheckInAlreadyModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<CheckInAlreadyModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the key property, which is the same object as the id field.
     */
    public Property<CheckInAlreadyModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CheckInAlreadyModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CheckInAlreadyModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CheckInAlreadyModel> getEntityClass() {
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
    public static final class CheckInAlreadyModelIdGetter implements IdGetter<CheckInAlreadyModel> {
        /**
         * Expects a non-null entity and returns whatever its getId holds, 0 included.
         */
        @Override
        public long getId(CheckInAlreadyModel object) {
            return object.getId();
        }
    }
}
