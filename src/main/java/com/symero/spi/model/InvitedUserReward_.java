/*
 * Describes the InvitedUserReward entity to ObjectBox: an id plus two object-valued fields stored
 * as strings through converters, together with the entity's names, numeric ID, class, cursor
 * factory and ID getter. __INSTANCE is created before the properties that take it as owner, and
 * __ALL_PROPERTIES lists them in ordinal order. InvitedUserRewardCursor reads the property IDs
 * here and creates its own instances of the same converter classes.
 */
package com.symero.spi.model;

import com.symero.spi.dao.LoginInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "InvitedUserReward". Can be used for QueryBuilder and for referencing DB names.
 */
public final class InvitedUserReward_ implements EntityInfo<InvitedUserReward> {

    public static final String __DB_NAME = "InvitedUserReward";

    public static final int __ENTITY_ID = 31;

    public static final String __ENTITY_NAME = "InvitedUserReward";

    public static final Class<InvitedUserReward> __ENTITY_CLASS = InvitedUserReward.class;

    public static final CursorFactory<InvitedUserReward> __CURSOR_FACTORY = new InvitedUserRewardCursor.Factory();

    public static final InvitedUserRewardIdGetter __ID_GETTER = new InvitedUserRewardIdGetter();

    /**
     * Must precede the Property fields, which capture it during static initialization.
     */
    public final static InvitedUserReward_ __INSTANCE = new InvitedUserReward_();

    public final static Property<InvitedUserReward> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Declared as a String column, while the entity holds a NodelInfo; NodeInfoToString maps
     * between the two, and false marks it as not the ID property.
     */
    public final static Property<InvitedUserReward> income =
            new Property<>(__INSTANCE, 1, 2, String.class, "income", false, "income", NodeInfoToString.class, NodelInfo.class);

    /**
     * Same pattern for userBaseInfo: the entity holds a LoginInfo, which is stored as a String
     * through LoginInfoToString.
     */
    public final static Property<InvitedUserReward> userBaseInfo =
            new Property<>(__INSTANCE, 2, 3, String.class, "userBaseInfo", false, "userBaseInfo", LoginInfoToString.class, LoginInfo.class);

    @SuppressWarnings("unchecked")
    public final static Property<InvitedUserReward>[] __ALL_PROPERTIES = new Property[]{
            id,
            income,
            userBaseInfo
    };

    /**
     * Alias of id that getIdProperty returns.
     */
    public final static Property<InvitedUserReward> __ID_PROPERTY = id;

    @Override
    public Property<InvitedUserReward>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<InvitedUserReward> getIdProperty() {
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
    public Class<InvitedUserReward> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<InvitedUserReward> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<InvitedUserReward> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the ID from the entity's getter; InvitedUserRewardCursor.getId delegates here.
     */
    public static final class InvitedUserRewardIdGetter implements IdGetter<InvitedUserReward> {
        @Override
        public long getId(InvitedUserReward object) {
            return object.getId();
        }
    }

}
