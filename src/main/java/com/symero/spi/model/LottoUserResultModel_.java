/*
 * Describes the LottoUserResultModel entity to the ObjectBox store: its name, its entity id 3,
 * seven Property handles, the cursor factory from LottoUserResultModelCursor and an id getter.
 * Three of the properties are stored as strings but held on the entity as other types, and each of
 * those three names its converter class here. Static fields initialize in declaration order, so
 * __INSTANCE exists before the properties that take it. The accessor methods only return these
 * shared statics.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertListIntToString;
import com.symero.spi.dao.ConvertNodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LottoUserResultModel_ implements EntityInfo<LottoUserResultModel> {
    public static final String __DB_NAME = "LottoUserResultModel";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "LottoUserResultModel";

    public static final Class<LottoUserResultModel> __ENTITY_CLASS = LottoUserResultModel.class;

    public static final CursorFactory<LottoUserResultModel> __CURSOR_FACTORY = new LottoUserResultModelCursor.Factory();

    public static final LottoUserResultModelIdGetter __ID_GETTER = new LottoUserResultModelIdGetter();

    public static final LottoUserResultModel_ __INSTANCE = new LottoUserResultModel_();

    public final static Property<LottoUserResultModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");;

    public final static Property<LottoUserResultModel> day = new Property<>(__INSTANCE, 1, 2, String.class, "day");;

    /**
     * formatDay has ordinal 2 but property id 7. It is listed by ordinal, yet the store matches it
     * by id 7.
     */
    public final static Property<LottoUserResultModel> formatDay = new Property<>(__INSTANCE, 2, 7, String.class, "formatDay");;

    /**
     * Arguments after the name are: not the id, the database name, the converter class, and the
     * Java type held on the entity. A List here is stored as the String produced by
     * ConvertListIntToString.
     */
    public final static Property<LottoUserResultModel> numbers = new Property<>(__INSTANCE, 3, 3, String.class, "numbers", false, "numbers", ConvertListIntToString.class, List.class);;

    public final static Property<LottoUserResultModel> resultTimestamp = new Property<>(__INSTANCE, 4, 4, long.class, "resultTimestamp");;

    /**
     * resultIncome holds a NodelInfo but is stored as text through ConvertNodeInfoToString. It is
     * therefore embedded in this row as a string, not saved as a separate NodelInfo object.
     */
    public final static Property<LottoUserResultModel> resultIncome = new Property<>(__INSTANCE, 5, 5, String.class, "resultIncome", false, "resultIncome", ConvertNodeInfoToString.class, NodelInfo.class);;

    public final static Property<LottoUserResultModel> resultNumber = new Property<>(__INSTANCE, 6, 6, String.class, "resultNumber", false, "resultNumber", ConvertListIntToString.class, List.class);;


    /**
     * Listed by ordinal, 0 to 6, following each property's second constructor argument.
     */
    public final static Property<LottoUserResultModel> __ALL_PROPERTIES[] = new Property[]{
            id,
            day,
            formatDay,
            numbers,
            resultTimestamp,
            resultIncome,
            resultNumber
    };

    public final static Property<LottoUserResultModel> __ID_PROPERTY = id;

    @Override
    public Property<LottoUserResultModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<LottoUserResultModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<LottoUserResultModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<LottoUserResultModel> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<LottoUserResultModel> getIdProperty() {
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
     * Supplies the entity's current id to the store. LottoUserResultModelCursor.getId calls it.
     */
    public static final class LottoUserResultModelIdGetter implements IdGetter<LottoUserResultModel> {
        @Override
        public long getId(LottoUserResultModel object) {
            return object.getId();
        }
    }

}
