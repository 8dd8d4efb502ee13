/*
 * Describes the NodelInfo entity to the ObjectBox store: its name, its entity id 22, three
 * Property handles, the cursor factory from NodelInfoCursor and an id getter. The statics are
 * created in declaration order, with __INSTANCE before the properties and the properties before
 * __ALL_PROPERTIES. Every overridden method returns one of these shared values.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NodelInfo_ implements EntityInfo<NodelInfo> {
    public static final String __DB_NAME = "NodelInfo";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "NodelInfo";

    public static final Class<NodelInfo> __ENTITY_CLASS = NodelInfo.class;

    public static final CursorFactory<NodelInfo> __CURSOR_FACTORY = new NodelInfoCursor.Factory();

    public static final NodelInfoIdGetter __ID_GETTER = new NodelInfoIdGetter();

    public static final NodelInfo_ __INSTANCE = new NodelInfo_();

    /**
     * Ordinal 0 and property id 1. The true argument marks this property as the object id that the
     * store assigns and NodelInfoCursor.put writes back.
     */
    public final static Property<NodelInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");;

    public final static Property<NodelInfo> unit = new Property<>(__INSTANCE, 1, 2, String.class, "unit");;

    /**
     * number is a long property, with ordinal 2 and property id 3. The cursor sends it in the
     * first long slot of collect313311.
     */
    public final static Property<NodelInfo> number = new Property<>(__INSTANCE, 2, 3, long.class, "number");;


    /**
     * Listed by ordinal, 0 to 2, matching each property's second constructor argument.
     */
    public final static Property<NodelInfo> __ALL_PROPERTIES[] = new Property[]{
            id,
            unit,
            number
    };

    public final static Property<NodelInfo> __ID_PROPERTY = id;

    @Override
    public Property<NodelInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<NodelInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<NodelInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<NodelInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<NodelInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the id held by the entity. A null object throws NullPointerException.
     */
    public static final class NodelInfoIdGetter implements IdGetter<NodelInfo> {
        @Override
        public long getId(NodelInfo object) {
            return object.getId();
        }
    }

}
