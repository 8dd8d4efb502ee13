/*
 * Describes the BindFacebookCard entity to ObjectBox. Static fields give the entity's names and
 * model id and define one Property per stored field. The instance methods return those same static
 * values to the library. The Property fields, the __ALL_PROPERTIES array and the getters all refer
 * to one singleton, __INSTANCE. The cursor factory creates BindFacebookCardCursor objects, which
 * do the actual reading and writing of rows.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertNodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BindFacebookCard".
 */
public final class BindFacebookCard_ implements EntityInfo<BindFacebookCard> {
    public static final String __DB_NAME = "BindFacebookCard";

    public static final int __ENTITY_ID = 28;
    public static final String __ENTITY_NAME = "BindFacebookCard";

    public static final Class<BindFacebookCard> __ENTITY_CLASS = BindFacebookCard.class;
    public static final CursorFactory<BindFacebookCard> __CURSOR_FACTORY = new BindFacebookCardCursor.Factory();
    public static final BindFacebookCardIdGetter __ID_GETTER = new BindFacebookCardIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below. Java runs static initialisers
     * in textual order, and each Property receives __INSTANCE as its owner; if this line moved
     * below them, they would get null.
     */
    public static final BindFacebookCard_ __INSTANCE = new BindFacebookCard_();

    /**
     * The arguments are the owner, the ordinal (the property's index in __ALL_PROPERTIES), the
     * property id, the Java type and the name. The true flag marks id as the entity's key.
     */
    public final static Property<BindFacebookCard> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<BindFacebookCard> imageUrl = new Property<>(__INSTANCE, 1, 2, String.class, "imageUrl");
    public final static Property<BindFacebookCard> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");
    public final static Property<BindFacebookCard> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    /**
     * prize is stored as a String column. ConvertNodeInfoToString translates between the NodelInfo
     * value held on the entity and that column. Its ordinal 4 matches its fifth place in
     * __ALL_PROPERTIES, and its property id is 5.
     */
    public final static Property<BindFacebookCard> prize = new Property<>(__INSTANCE, 4, 5, String.class, "prize", false, "prize", ConvertNodeInfoToString.class, NodelInfo.class);
    public final static Property<BindFacebookCard> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");
    public final static Property<BindFacebookCard> content = new Property<>(__INSTANCE, 6, 7, String.class, "content");

    /**
     * The order must follow the ordinals, from 0 for id through 6 for content, because an ordinal
     * is read as an index into this array.
     */
    public final static Property<BindFacebookCard>[] __ALL_PROPERTIES = new Property[]{
            id,
            imageUrl,
            position,
            name,
            prize,
            title,
            content
    };

    public final static Property<BindFacebookCard> __ID_PROPERTY = id;

    /**
     * Returns the shared static array itself, not a copy, so changing an element changes it for
     * every caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property<BindFacebookCard>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<BindFacebookCard> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BindFacebookCard> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BindFacebookCard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BindFacebookCard> getEntityClass() {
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
    public static final class BindFacebookCardIdGetter implements IdGetter<BindFacebookCard> {
        /**
         * Reads the key through the entity's own getter; a null entity throws
         * NullPointerException.
         */
        @Override
        public long getId(BindFacebookCard object) {
            return object.getId();
        }
    }
}
