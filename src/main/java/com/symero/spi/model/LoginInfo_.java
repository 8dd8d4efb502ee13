/*
 * Describes the LoginInfo entity to the ObjectBox store: its name, its entity id, one Property
 * handle for each of its fourteen fields, the cursor factory taken from LoginInfoCursor.Factory,
 * and an id getter. Every field is static and built once, during class initialization, in
 * declaration order. That order matters. __INSTANCE must exist before the Property constructors
 * that receive it run, and every property must exist before __ALL_PROPERTIES gathers them. The
 * instance methods only return these shared statics, so every caller sees the same single set of
 * metadata.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LoginInfo_ implements EntityInfo<LoginInfo> {
    public static final String __DB_NAME = "LoginInfo";

    /**
     * Entity id of LoginInfo in the store model. Each entity class has its own value here: 3 for
     * LottoUserResultModel, 4 for LottoBaseInfo and 22 for NodelInfo.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "LoginInfo";

    public static final Class<LoginInfo> __ENTITY_CLASS = LoginInfo.class;

    public static final CursorFactory<LoginInfo> __CURSOR_FACTORY = new LoginInfoCursor.Factory();

    public static final LoginInfoIdGetter __ID_GETTER = new LoginInfoIdGetter();

    public static final LoginInfo_ __INSTANCE = new LoginInfo_();

    /**
     * The second argument is the ordinal, which is the property's position in __ALL_PROPERTIES.
     * The third is the property id in the store model, and true marks this property as the object
     * id. Here both numbers are small: ordinal 0, property id 1.
     */
    public final static Property<LoginInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");;

    public final static Property<LoginInfo> avatar = new Property<>(__INSTANCE, 1, 2, String.class, "avatar");;

    /**
     * Ordinal and property id differ here. accessToken sits at position 2 but carries property id
     * 13, so renumbering one to match the other would point the store at a different field.
     */
    public final static Property<LoginInfo> accessToken = new Property<>(__INSTANCE, 2, 13, String.class, "accessToken");;

    public final static Property<LoginInfo> cash = new Property<>(__INSTANCE, 3, 3, long.class, "cash");;

    public final static Property<LoginInfo> luckyCode = new Property<>(__INSTANCE, 4, 4, String.class, "luckyCode");;

    /**
     * continueCheckInDays is the only int property of this entity; every other non-string field is
     * a long.
     */
    public final static Property<LoginInfo> continueCheckInDays = new Property<>(__INSTANCE, 5, 8, int.class, "continueCheckInDays");;

    public final static Property<LoginInfo> lastCheckInDay = new Property<>(__INSTANCE, 6, 9, String.class, "lastCheckInDay");;

    public final static Property<LoginInfo> name = new Property<>(__INSTANCE, 7, 5, String.class, "name");;

    public final static Property<LoginInfo> token = new Property<>(__INSTANCE, 8, 6, long.class, "token");;

    public final static Property<LoginInfo> uid = new Property<>(__INSTANCE, 9, 7, long.class, "uid");;

    public final static Property<LoginInfo> facebookId = new Property<>(__INSTANCE, 10, 14, String.class, "facebookId");;

    public final static Property<LoginInfo> phoneNumber = new Property<>(__INSTANCE, 11, 10, String.class, "phoneNumber");;

    public final static Property<LoginInfo> email = new Property<>(__INSTANCE, 12, 11, String.class, "email");;

    public final static Property<LoginInfo> invitedLuckyCode = new Property<>(__INSTANCE, 13, 12, String.class, "invitedLuckyCode");;


    /**
     * Entries run in ordinal order, 0 to 13, matching the second constructor argument of each
     * property. A new property belongs at the position its ordinal names.
     */
    public final static Property<LoginInfo> __ALL_PROPERTIES[] = new Property[]{
            id,
            avatar,
            accessToken,
            cash,
            luckyCode,
            continueCheckInDays,
            lastCheckInDay,
            name,
            token,
            uid,
            facebookId,
            phoneNumber,
            email,
            invitedLuckyCode
    };

    public final static Property<LoginInfo> __ID_PROPERTY = id;

    @Override
    public Property<LoginInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<LoginInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<LoginInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<LoginInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<LoginInfo> getIdProperty() {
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
     * Reads the id through the entity's own getter. Passing a null object throws
     * NullPointerException.
     */
    public static final class LoginInfoIdGetter implements IdGetter<LoginInfo> {
        @Override
        public long getId(LoginInfo object) {
            return object.getId();
        }
    }

}
