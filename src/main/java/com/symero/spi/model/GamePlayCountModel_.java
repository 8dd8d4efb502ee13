/*
 * Describes the GamePlayCountModel entity to ObjectBox: three properties (id, day and count), the
 * entity's names and numeric ID, its class, a cursor factory and an ID getter. __INSTANCE is
 * created before the properties that reference it, and __ALL_PROPERTIES then gathers them.
 * GamePlayCountModelCursor reads the property IDs from these fields when it writes an entity.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GamePlayCountModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GamePlayCountModel_ implements EntityInfo<GamePlayCountModel> {

    public static final String __DB_NAME = "GamePlayCountModel";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "GamePlayCountModel";

    public static final Class<GamePlayCountModel> __ENTITY_CLASS = GamePlayCountModel.class;

    public static final CursorFactory<GamePlayCountModel> __CURSOR_FACTORY = new GamePlayCountModelCursor.Factory();

    public static final GamePlayCountModelIdGetter __ID_GETTER = new GamePlayCountModelIdGetter();

    /**
     * Declared before the properties because each Property constructor receives it; placed later,
     * they would get null.
     */
    public final static GamePlayCountModel_ __INSTANCE = new GamePlayCountModel_();

    /**
     * Each property here has an ordinal one less than its property ID: id is 0 and 1, day is 1 and
     * 2, count is 2 and 3. The cursor writes with the second number of each pair.
     */
    public final static Property<GamePlayCountModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<GamePlayCountModel> day =
            new Property<>(__INSTANCE, 1, 2, String.class, "day");

    public final static Property<GamePlayCountModel> count =
            new Property<>(__INSTANCE, 2, 3, int.class, "count");

    /**
     * Order matches the ordinals 0, 1 and 2, so each property's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GamePlayCountModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            day,
            count
    };

    public final static Property<GamePlayCountModel> __ID_PROPERTY = id;

    @Override
    public Property<GamePlayCountModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GamePlayCountModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GamePlayCountModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<GamePlayCountModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GamePlayCountModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's own ID; the cursor's getId delegates here, and a null object throws
     * NullPointerException.
     */
    public static final class GamePlayCountModelIdGetter implements IdGetter<GamePlayCountModel> {
        @Override
        public long getId(GamePlayCountModel object) {
            return object.getId();
        }
    }

}
