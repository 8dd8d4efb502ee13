/*
 * Tells ObjectBox how to store SpecialRewardsModelFromHomeData, registered as entity id 18 with
 * just two properties: the long id key and a specialRewardsInfo value stored as text. ObjectBox
 * pulls the class, cursor factory, id getter and property list through the EntityInfo getters,
 * which return the static fields unchanged. instance is created before the properties because each
 * Property constructor takes it, and the array that collects them is declared last so it sees them
 * already set.
 */
package app.dao.meta;

import com.symero.spi.dao.NodeInfoToString;
import com.symero.spi.dao.SpecialRewardsModelFromHomeData;
import com.symero.spi.dao.SpecialRewardsModelFromHomeDataCursor;
import com.symero.spi.model.NodelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ModelTypeRegistryA implements EntityInfo<SpecialRewardsModelFromHomeData> {
    public static final Class<SpecialRewardsModelFromHomeData> entityClass = SpecialRewardsModelFromHomeData.class;
    public static final int entityId = 18;
    public static final String entityName = "SpecialRewardsModelFromHomeData";
    public static final CursorFactory<SpecialRewardsModelFromHomeData> cursorFactory = new SpecialRewardsModelFromHomeDataCursor.Factory();
    public static final SpecialRewardsModelFromHomeDataIdGetter idGetter = new SpecialRewardsModelFromHomeDataIdGetter();
    public static final ModelTypeRegistryA instance = new ModelTypeRegistryA();
    /**
     * Ordinal 0, model id 1; the true flag makes this the primary key that getIdProperty reports.
     */
    public static final Property<SpecialRewardsModelFromHomeData> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The field is a NodelInfo in Java but a String in the database; NodeInfoToString is the
     * converter ObjectBox calls in both directions.
     */
    public static final Property<SpecialRewardsModelFromHomeData> specialRewardsInfoProperty = new Property<>(instance, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
    /**
     * Index in this array equals each property's ordinal, 0 for id and 1 for specialRewardsInfo.
     */
    public static final Property<SpecialRewardsModelFromHomeData>[] allProperties = new Property[]{idProperty, specialRewardsInfoProperty};
    @Override
    public Property<SpecialRewardsModelFromHomeData>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<SpecialRewardsModelFromHomeData> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<SpecialRewardsModelFromHomeData> getEntityClass() {
        return entityClass;
    }

    @Override
    public IdGetter<SpecialRewardsModelFromHomeData> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SpecialRewardsModelFromHomeData> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        // Database name and entity name are the same string.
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
     * Returns the key ObjectBox uses to identify an object by calling getId on it.
     */
    public static final class SpecialRewardsModelFromHomeDataIdGetter implements IdGetter<SpecialRewardsModelFromHomeData> {
        @Override
        public long getId(SpecialRewardsModelFromHomeData object) {
            return object.getId();
        }
    }

}
