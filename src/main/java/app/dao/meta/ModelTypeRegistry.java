/*
 * Registers the SpecialRewardsModelAboutLastday entity with ObjectBox under entity id 19,
 * supplying its class, cursor factory, id getter and three properties: the id key, a converted
 * specialRewardsInfo value and a day string. Each EntityInfo getter hands back one of the static
 * fields, so the description is shared and fixed once the class loads. Declaration order matters:
 * instance must exist before the Property constructors receive it, and allProperties must come
 * after them or it would hold nulls.
 */
package app.dao.meta;

import com.symero.spi.dao.NodeInfoToString;
import com.symero.spi.dao.SpecialRewardsModelAboutLastday;
import com.symero.spi.dao.SpecialRewardsModelAboutLastdayCursor;
import com.symero.spi.model.NodelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ModelTypeRegistry implements EntityInfo<SpecialRewardsModelAboutLastday> {
    public static final Class<SpecialRewardsModelAboutLastday> entityClass = SpecialRewardsModelAboutLastday.class;
    public static final int entityId = 19;
    public static final String entityName = "SpecialRewardsModelAboutLastday";
    public static final CursorFactory<SpecialRewardsModelAboutLastday> cursorFactory = new SpecialRewardsModelAboutLastdayCursor.Factory();
    public static final SpecialRewardsModelAboutLastdayIdGetter idGetter = new SpecialRewardsModelAboutLastdayIdGetter();
    public static final ModelTypeRegistry instance = new ModelTypeRegistry();
    /**
     * Ordinal 0 with model id 1; true marks it as the primary key used by getIdProperty, and
     * getIdGetter reads the same value from objects.
     */
    public static final Property<SpecialRewardsModelAboutLastday> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The Java field holds a NodelInfo while the stored column is a String; ObjectBox uses
     * NodeInfoToString to convert between the two when writing and reading.
     */
    public static final Property<SpecialRewardsModelAboutLastday> specialRewardsInfoProperty = new Property<>(instance, 1, 2, String.class, "specialRewardsInfo", false, "specialRewardsInfo", NodeInfoToString.class, NodelInfo.class);
    /**
     * day is a plain String column with no converter, ordinal 2 and model id 3.
     */
    public static final Property<SpecialRewardsModelAboutLastday> dayProperty = new Property<>(instance, 2, 3, String.class, "day");
    /**
     * Order follows the ordinals 0, 1, 2 given above; a new property needs the next ordinal and
     * its place at that index.
     */
    public static final Property<SpecialRewardsModelAboutLastday>[] allProperties = new Property[]{idProperty, specialRewardsInfoProperty, dayProperty};
    @Override
    public Property<SpecialRewardsModelAboutLastday>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<SpecialRewardsModelAboutLastday> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<SpecialRewardsModelAboutLastday> getEntityClass() {
        return entityClass;
    }

    @Override
    public IdGetter<SpecialRewardsModelAboutLastday> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<SpecialRewardsModelAboutLastday> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        // Returns the same string as getEntityName.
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
     * Reads the primary key off an object through its getId; a null object throws
     * NullPointerException.
     */
    public static final class SpecialRewardsModelAboutLastdayIdGetter implements IdGetter<SpecialRewardsModelAboutLastday> {
        @Override
        public long getId(SpecialRewardsModelAboutLastday object) {
            return object.getId();
        }
    }

}
