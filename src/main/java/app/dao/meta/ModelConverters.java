/*
 * Describes the AdIntervalModel entity to ObjectBox: its class, entity id 25, cursor factory, id
 * getter and five property descriptors. The EntityInfo getters only return these static fields, so
 * every caller sees one shared description. Static fields are set top to bottom, which is why
 * instance is created before the Property fields that take it and allProperties is built after
 * them.
 */
package app.dao.meta;

import com.symero.spi.dao.AdIntervalModel;
import com.symero.spi.dao.AdIntervalModelCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ModelConverters implements EntityInfo<AdIntervalModel> {
    public static final Class<AdIntervalModel> entityClass = AdIntervalModel.class;
    public static final int entityId = 25;
    public static final String entityName = "AdIntervalModel";
    public static final CursorFactory<AdIntervalModel> cursorFactory = new AdIntervalModelCursor.Factory();
    public static final AdIntervalModelIdGetter idGetter = new AdIntervalModelIdGetter();
    public static final ModelConverters instance = new ModelConverters();
    /**
     * Each Property takes the owning EntityInfo, its ordinal in allProperties, its id in the
     * stored model, the Java type and the field name; here every model id is the ordinal plus one,
     * e.g. adPatform is ordinal 0, id 1.
     */
    public static final Property<AdIntervalModel> adPatformProperty = new Property<>(instance, 0, 1, String.class, "adPatform");
    public static final Property<AdIntervalModel> minNextRequestIntervalProperty = new Property<>(instance, 1, 2, Long.TYPE, "minNextRequestInterval");
    public static final Property<AdIntervalModel> adPlacementIdProperty = new Property<>(instance, 2, 3, String.class, "adPlacementId");
    public static final Property<AdIntervalModel> lastErrorTimesProperty = new Property<>(instance, 3, 4, Long.TYPE, "lastErrorTimes");
    /**
     * The true flag marks id as the primary key and the last argument gives its database name;
     * getIdProperty returns this same object.
     */
    public static final Property<AdIntervalModel> idProperty = new Property<>(instance, 4, 5, Long.TYPE, "id", true, "id");
    /**
     * Array positions must match each property's ordinal, so the key, ordinal 4, sits last.
     */
    public static final Property<AdIntervalModel>[] allProperties = new Property[]{adPatformProperty,minNextRequestIntervalProperty,adPlacementIdProperty,lastErrorTimesProperty,idProperty};

    @Override
    public Property<AdIntervalModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<AdIntervalModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<AdIntervalModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public IdGetter<AdIntervalModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<AdIntervalModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        // The database name is the entity name, so changing entityName changes both.
        return entityName;
    }
    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }


    /**
     * Gives ObjectBox the primary key of an object by calling its getId; a null object throws
     * NullPointerException.
     */
    public static final class AdIntervalModelIdGetter implements IdGetter<AdIntervalModel> {
        @Override
        public long getId(AdIntervalModel object) {
            return object.getId();
        }
    }

}
