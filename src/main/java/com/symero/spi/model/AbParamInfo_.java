/*
 * Describes the AbParamInfo entity to ObjectBox: its names, entity id, the id and abdata
 * properties, the id getter and the cursor factory. The EntityInfo methods only return these
 * static fields. AbParamInfoCursor reads __INSTANCE, __ID_GETTER and the property ids from here
 * when it is built.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListJsonObjectToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AbParamInfo_ implements EntityInfo<AbParamInfo> {
    public static final String __DB_NAME = "AbParamInfo";

    /**
     * Entity id in the store schema; it must stay equal to the id the stored model uses for this
     * entity.
     */
    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "AbParamInfo";

    public static final Class<AbParamInfo> __ENTITY_CLASS = AbParamInfo.class;

    public static final CursorFactory<AbParamInfo> __CURSOR_FACTORY = new AbParamInfoCursor.Factory();


    public static final AbParamInfoIdGetter __ID_GETTER = new AbParamInfoIdGetter();

    /**
     * Declared before the properties because static fields initialize in order, so each Property
     * receives this instance rather than null.
     */
    public final static AbParamInfo_ __INSTANCE = new AbParamInfo_();

    /**
     * Arguments are the owning info, ordinal 0, schema id 1, Java type, name, true for the
     * primary-key flag, and database name.
     */
    public final static Property<AbParamInfo> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 with schema id 3; the stored type is String, and the converter class maps it back
     * to the entity's List type.
     */
    public final static Property<AbParamInfo> abdata =
        new Property<>(__INSTANCE, 1, 3, String.class, "abdata", false, "abdata", ConvertListJsonObjectToString.class, List.class);

    @SuppressWarnings("unchecked")
    public static final Property<AbParamInfo>[] __ALL_PROPERTIES = new Property[]{id, abdata};

    @Override
    public Property<AbParamInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<AbParamInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AbParamInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<AbParamInfo> getEntityClass() {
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

    public Property<AbParamInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class AbParamInfoIdGetter implements IdGetter<AbParamInfo> {
        @Override
        public long getId(AbParamInfo object) {
            return object.getId();
        }
    }

    /**
     * Assigned after id has been set, so it holds the id property rather than null.
     */
    public static final Property<AbParamInfo> __ID_PROPERTY = id;

}
