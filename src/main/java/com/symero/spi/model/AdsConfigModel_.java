/*
 * Describes the AdsConfigModel entity to ObjectBox: its names, entity id 11, an id property and
 * six list properties stored as strings, plus the id getter and cursor factory. The EntityInfo
 * methods return the static fields. AdsConfigModelCursor takes its property ids and __INSTANCE
 * from here.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListAdItemConfigToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AdsConfigModel_ implements EntityInfo<AdsConfigModel> {
    public static final String __DB_NAME = "AdsConfigModel";

    /**
     * The schema id of this entity; it must match the id used for it in the stored model.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "AdsConfigModel";

    public static final Class<AdsConfigModel> __ENTITY_CLASS = AdsConfigModel.class;

    public static final CursorFactory<AdsConfigModel> __CURSOR_FACTORY = new AdsConfigModelCursor.Factory();


    public static final AdsConfigModelIdGetter __ID_GETTER = new AdsConfigModelIdGetter();

    /**
     * Must be initialized before the properties below, because each Property captures it when the
     * class initializes.
     */
    public final static AdsConfigModel_ __INSTANCE = new AdsConfigModel_();

    /**
     * Ordinal 0 and schema id 1; the true flag marks it as the primary key.
     */
    public final static Property<AdsConfigModel> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AdsConfigModel> all =
        new Property<>(__INSTANCE, 1, 2, String.class, "all", false, "all", ListAdItemConfigToString.class, List.class);

    public final static Property<AdsConfigModel> banner =
        new Property<>(__INSTANCE, 2, 3, String.class, "banner", false, "banner", ListAdItemConfigToString.class, List.class);

    public final static Property<AdsConfigModel> offerWall =
        new Property<>(__INSTANCE, 3, 4, String.class, "offerWall", false, "offerWall", ListAdItemConfigToString.class, List.class);

    /**
     * Ordinal 4 but schema id 6: the ordinal gives the position in __ALL_PROPERTIES, while the id
     * is what the cursor writes under.
     */
    public final static Property<AdsConfigModel> fyber =
        new Property<>(__INSTANCE, 4, 6, String.class, "fyber", false, "fyber", ListAdItemConfigToString.class, List.class);

    /**
     * Ordinal 5 with schema id 5, which is why the cursor's local names do not follow field order.
     */
    public final static Property<AdsConfigModel> survey =
        new Property<>(__INSTANCE, 5, 5, String.class, "survey", false, "survey", ListAdItemConfigToString.class, List.class);

    public final static Property<AdsConfigModel> interstitial =
        new Property<>(__INSTANCE, 6, 7, String.class, "interstitial", false, "interstitial", ListAdItemConfigToString.class, List.class);

    /**
     * Listed in ordinal order, 0 to 6, so each property's position in the array matches its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AdsConfigModel>[] __ALL_PROPERTIES =
        new Property[]{id, all, banner, offerWall, fyber, survey, interstitial};

    @Override
    public Property<AdsConfigModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<AdsConfigModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AdsConfigModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<AdsConfigModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public Property<AdsConfigModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class AdsConfigModelIdGetter implements IdGetter<AdsConfigModel> {
        @Override
        public long getId(AdsConfigModel object) {
            return object.getId();
        }
    }

    /**
     * Declared after id, so static initialization gives it the already-built id property.
     */
    public static final Property<AdsConfigModel> __ID_PROPERTY = id;

}
