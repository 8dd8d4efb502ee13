/*
 * Describes the LottoBaseInfo entity to the ObjectBox store: its name, its entity id 4, five
 * Property handles, the cursor factory from LottoBaseInfoCursor and an id getter. Static fields
 * are created in declaration order, so __INSTANCE exists before the properties that reference it,
 * and the properties exist before __ALL_PROPERTIES lists them. LottoBaseInfoCursor reads the
 * property ids from here, so both files must agree. The overridden methods return the shared
 * statics and never build new objects.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LottoBaseInfo_ implements EntityInfo<LottoBaseInfo> {
    public static final String __DB_NAME = "LottoBaseInfo";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LottoBaseInfo";

    public static final Class<LottoBaseInfo> __ENTITY_CLASS = LottoBaseInfo.class;

    public static final CursorFactory<LottoBaseInfo> __CURSOR_FACTORY = new LottoBaseInfoCursor.Factory();

    public static final LottoBaseInfoIdGetter __ID_GETTER = new LottoBaseInfoIdGetter();

    public static final LottoBaseInfo_ __INSTANCE = new LottoBaseInfo_();

    public final static Property<LottoBaseInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");;

    /**
     * The measures property is stored as a String but held on the entity as a List. The trailing
     * arguments name ListNodeInfoToString as the converter between the two forms, and
     * LottoBaseInfoCursor.put calls that same converter directly.
     */
    public final static Property<LottoBaseInfo> measures = new Property<>(__INSTANCE, 1, 2, String.class, "measures", false, "measures", ListNodeInfoToString.class, List.class);;

    /**
     * nextRevealTimestamp is the only long field besides the id, which is why the cursor places it
     * in the first long slot of collect313311.
     */
    public final static Property<LottoBaseInfo> nextRevealTimestamp = new Property<>(__INSTANCE, 2, 3, long.class, "nextRevealTimestamp");;

    public final static Property<LottoBaseInfo> nextRevealDay = new Property<>(__INSTANCE, 3, 4, String.class, "nextRevealDay");;

    public final static Property<LottoBaseInfo> nextRevealFormatDay = new Property<>(__INSTANCE, 4, 5, String.class, "nextRevealFormatDay");;


    /**
     * Properties are listed by ordinal, 0 to 4. The property ids in this entity happen to equal
     * ordinal plus one; for example, nextRevealDay has ordinal 3 and property id 4.
     */
    public final static Property<LottoBaseInfo> __ALL_PROPERTIES[] = new Property[]{id, measures, nextRevealTimestamp, nextRevealDay, nextRevealFormatDay};

    public final static Property<LottoBaseInfo> __ID_PROPERTY = id;

    @Override
    public Property<LottoBaseInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<LottoBaseInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<LottoBaseInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<LottoBaseInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<LottoBaseInfo> getIdProperty() {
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
     * Returns the id the entity currently holds. LottoBaseInfoCursor.getId delegates here.
     */
    public static final class LottoBaseInfoIdGetter implements IdGetter<LottoBaseInfo> {
        @Override
        public long getId(LottoBaseInfo object) {
            return object.getId();
        }
    }

}
