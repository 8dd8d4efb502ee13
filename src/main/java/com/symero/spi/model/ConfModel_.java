/*
 * Describes the ConfModel entity to ObjectBox. It holds one static Property per stored field, plus
 * the entity's name, numeric ID, Java class, cursor factory and ID getter. The static fields
 * depend on declaration order: __INSTANCE is built first, every Property takes it as its owner,
 * __ALL_PROPERTIES then gathers the finished properties, and __ID_PROPERTY points at id. The
 * EntityInfo getters return these shared constants to the library rather than building new objects
 * on each call.
 */
package com.symero.spi.model;

import com.symero.spi.dao.NotificationModelToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ConfModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ConfModel_ implements EntityInfo<ConfModel> {

    /**
     * Stored name of the entity, returned by getDbName; here it is the same text as __ENTITY_NAME.
     */
    public static final String __DB_NAME = "ConfModel";

    /**
     * Numeric entity ID in the ObjectBox model, returned unchanged by getEntityId.
     */
    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "ConfModel";

    public static final Class<ConfModel> __ENTITY_CLASS = ConfModel.class;

    /**
     * One factory instance is created at class load and shared by every getCursorFactory call.
     */
    public static final CursorFactory<ConfModel> __CURSOR_FACTORY = new ConfModelCursor.Factory();

    public static final ConfModelIdGetter __ID_GETTER = new ConfModelIdGetter();

    /**
     * Must stay above the Property fields: static initializers run top to bottom, so a Property
     * declared before this line would receive a null owner.
     */
    public final static ConfModel_ __INSTANCE = new ConfModel_();

    /**
     * Arguments are owner, ordinal, property ID, Java type and name; true marks this as the ID
     * property, and the last argument is its database name. Ordinal and property ID are separate
     * numbers, for example appLink below has ordinal 1 but ID 4.
     */
    public final static Property<ConfModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ConfModel> appLink =
            new Property<>(__INSTANCE, 1, 4, String.class, "appLink");

    public final static Property<ConfModel> appMinVersion =
            new Property<>(__INSTANCE, 2, 2, String.class, "appMinVersion");

    public final static Property<ConfModel> appUpdateMessage =
            new Property<>(__INSTANCE, 3, 5, String.class, "appUpdateMessage");

    public final static Property<ConfModel> appUpdateTitle =
            new Property<>(__INSTANCE, 4, 6, String.class, "appUpdateTitle");

    /**
     * Ordinal 5 but property ID 3: the position in __ALL_PROPERTIES and the stored ID are not
     * interchangeable.
     */
    public final static Property<ConfModel> doubleOkDelayMillionSeconds =
            new Property<>(__INSTANCE, 5, 3, long.class, "doubleOkDelayMillionSeconds");

    public final static Property<ConfModel> cashViewMin =
            new Property<>(__INSTANCE, 6, 7, long.class, "cashViewMin");

    public final static Property<ConfModel> tokenViewMin =
            new Property<>(__INSTANCE, 7, 8, long.class, "tokenViewMin");

    public final static Property<ConfModel> inviteFriendsDialogDelayMillionSeconds =
            new Property<>(__INSTANCE, 8, 9, long.class, "inviteFriendsDialogDelayMillionSeconds");

    public final static Property<ConfModel> inviteFriendsMinIntervalMillionSeconds =
            new Property<>(__INSTANCE, 9, 12, long.class, "inviteFriendsMinIntervalMillionSeconds");

    public final static Property<ConfModel> logoTipsMinIntervalMillionSeconds =
            new Property<>(__INSTANCE, 10, 13, long.class, "logoTipsMinIntervalMillionSeconds");

    public final static Property<ConfModel> inviteFriendsDialogMessage =
            new Property<>(__INSTANCE, 11, 10, String.class, "inviteFriendsDialogMessage");

    public final static Property<ConfModel> inviteFriendsRewardMessage =
            new Property<>(__INSTANCE, 12, 11, String.class, "inviteFriendsRewardMessage");

    /**
     * cashStarThreshold and tokenStarThreshold are the only int properties here; every other one
     * is long or String.
     */
    public final static Property<ConfModel> cashStarThreshold =
            new Property<>(__INSTANCE, 13, 14, int.class, "cashStarThreshold");

    public final static Property<ConfModel> tokenStarThreshold =
            new Property<>(__INSTANCE, 14, 15, int.class, "tokenStarThreshold");

    public final static Property<ConfModel> starShowMinIntervalMillionSeconds =
            new Property<>(__INSTANCE, 15, 16, long.class, "starShowMinIntervalMillionSeconds");

    /**
     * Declared as a String column, while the entity holds a List; NotificationModelToString
     * converts between the two, and false marks it as not the ID property.
     */
    public final static Property<ConfModel> notifications =
            new Property<>(__INSTANCE, 16, 17, String.class, "notifications", false, "notifications", NotificationModelToString.class, List.class);

    public final static Property<ConfModel> shareTips =
            new Property<>(__INSTANCE, 17, 18, String.class, "shareTips");

    public final static Property<ConfModel> moreScratchTips =
            new Property<>(__INSTANCE, 18, 21, String.class, "moreScratchTips");

    public final static Property<ConfModel> leaderboardTitle =
            new Property<>(__INSTANCE, 19, 22, String.class, "leaderboardTitle");

    public final static Property<ConfModel> leaderboardContent =
            new Property<>(__INSTANCE, 20, 23, String.class, "leaderboardContent");

    public final static Property<ConfModel> specialRewordCheckIntervalMillionSeconds =
            new Property<>(__INSTANCE, 21, 19, long.class, "specialRewordCheckIntervalMillionSeconds");

    public final static Property<ConfModel> specialRewordFetchIntervalMillionSeconds =
            new Property<>(__INSTANCE, 22, 20, long.class, "specialRewordFetchIntervalMillionSeconds");

    public final static Property<ConfModel> cardPlaqueIntervalMillis =
            new Property<>(__INSTANCE, 23, 27, long.class, "cardPlaqueIntervalMillis");

    public final static Property<ConfModel> tablePlaqueIntervalMillis =
            new Property<>(__INSTANCE, 24, 28, long.class, "tablePlaqueIntervalMillis");

    public final static Property<ConfModel> dicePlaqueIntervalMillis =
            new Property<>(__INSTANCE, 25, 29, long.class, "dicePlaqueIntervalMillis");

    public final static Property<ConfModel> promoIntervalMillis =
            new Property<>(__INSTANCE, 26, 26, long.class, "promoIntervalMillis");

    public final static Property<ConfModel> userWorthCheckMillionSeconds =
            new Property<>(__INSTANCE, 27, 25, long.class, "userWorthCheckMillionSeconds");

    public final static Property<ConfModel> diceFreeIntervalMillis =
            new Property<>(__INSTANCE, 28, 31, long.class, "diceFreeIntervalMillis");

    public final static Property<ConfModel> noThanksDelayMilliseconds =
            new Property<>(__INSTANCE, 29, 30, long.class, "noThanksDelayMilliseconds");

    /**
     * Lists all 30 properties in ordinal order, so each property's ordinal equals its index here.
     * It must stay below the property declarations, or it would capture nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ConfModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            appLink,
            appMinVersion,
            appUpdateMessage,
            appUpdateTitle,
            doubleOkDelayMillionSeconds,
            cashViewMin,
            tokenViewMin,
            inviteFriendsDialogDelayMillionSeconds,
            inviteFriendsMinIntervalMillionSeconds,
            logoTipsMinIntervalMillionSeconds,
            inviteFriendsDialogMessage,
            inviteFriendsRewardMessage,
            cashStarThreshold,
            tokenStarThreshold,
            starShowMinIntervalMillionSeconds,
            notifications,
            shareTips,
            moreScratchTips,
            leaderboardTitle,
            leaderboardContent,
            specialRewordCheckIntervalMillionSeconds,
            specialRewordFetchIntervalMillionSeconds,
            cardPlaqueIntervalMillis,
            tablePlaqueIntervalMillis,
            dicePlaqueIntervalMillis,
            promoIntervalMillis,
            userWorthCheckMillionSeconds,
            diceFreeIntervalMillis,
            noThanksDelayMilliseconds
    };

    /**
     * Alias of id returned by getIdProperty; it sits after id for the same initialization-order
     * reason.
     */
    public final static Property<ConfModel> __ID_PROPERTY = id;

    @Override
    public Property<ConfModel>[] getAllProperties() {
        // Returns the shared static array itself, so any change made through it is seen by every
        // caller.
        return __ALL_PROPERTIES;
    }

    public Property<ConfModel> getIdProperty() {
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
    public Class<ConfModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<ConfModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ConfModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the ID straight from the entity's getter, so a null object throws
     * NullPointerException.
     */
    public static final class ConfModelIdGetter implements IdGetter<ConfModel> {
        @Override
        public long getId(ConfModel object) {
            return object.getId();
        }
    }

}
