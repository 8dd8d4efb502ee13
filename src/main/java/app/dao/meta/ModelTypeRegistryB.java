/*
 * Supplies ObjectBox with the storage description of TodayModel, entity id 23: its class, cursor
 * factory, id getter and fifteen properties covering dates, timestamps, two converted info
 * objects, a set of boolean display flags and an int. All EntityInfo getters return static fields,
 * so nothing varies per call. Each Property is built with the shared instance, so instance has to
 * be declared before them, and allProperties gathers them afterwards in ordinal order. Ordinals
 * follow declaration order while model ids do not, so a property's position and its stored id must
 * be read separately.
 */
package app.dao.meta;

import com.symero.spi.dao.LottoDayModel;
import com.symero.spi.dao.LottoDayModelToString;
import com.symero.spi.dao.LuckWheelDayModelToString;
import com.symero.spi.dao.TodayModel;
import com.symero.spi.dao.TodayModelCursor;
import com.symero.spi.model.WheelInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ModelTypeRegistryB implements EntityInfo<TodayModel> {
    public static final Class<TodayModel> entityClass = TodayModel.class;
    public static final int entityId = 23;
    public static final String entityName = "TodayModel";
    public static final CursorFactory<TodayModel> cursorFactory = new TodayModelCursor.Factory();
    public static final TodayModelIdGetter idGetter = new TodayModelIdGetter();
    public static final ModelTypeRegistryB instance = new ModelTypeRegistryB();
    /**
     * Ordinal 0, model id 1; true marks this as the primary key returned by getIdProperty.
     */
    public static final Property<TodayModel> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<TodayModel> todayProperty = new Property<>(instance, 1, 2, String.class, "today");
    /**
     * Ordinal and id diverge from here: todayLeftTime is ordinal 2 with id 4, while timestamp is
     * ordinal 3 with id 3.
     */
    public static final Property<TodayModel> todayLeftTimeProperty = new Property<>(instance, 2, 4, Long.TYPE, "todayLeftTime");
    public static final Property<TodayModel> timestampProperty = new Property<>(instance, 3, 3, Long.TYPE, "timestamp");
    /**
     * Stored as a String column and read back as a LottoDayModel through LottoDayModelToString.
     */
    public static final Property<TodayModel> lottoDayInfoProperty = new Property<>(instance, 4, 7, String.class, "lottoDayInfo", false, "lottoDayInfo", LottoDayModelToString.class, LottoDayModel.class);
    /**
     * The same pattern for wheelInfo: WheelInfo in Java, String in storage, converted by
     * LuckWheelDayModelToString.
     */
    public static final Property<TodayModel> wheelInfoProperty = new Property<>(instance, 5, 9, String.class, "wheelInfo", false, "wheelInfo", LuckWheelDayModelToString.class, WheelInfo.class);
    /**
     * Boolean.TYPE declares a primitive boolean column, so these flags hold true or false rather
     * than null.
     */
    public static final Property<TodayModel> showFiveStarsProperty = new Property<>(instance, 6, 10, Boolean.TYPE, "showFiveStars");
    public static final Property<TodayModel> showCardPlaqueProperty = new Property<>(instance, 7, 14, Boolean.TYPE, "showCardPlaque");
    public static final Property<TodayModel> showTablePlaqueProperty = new Property<>(instance, 8, 15, Boolean.TYPE, "showTablePlaque");
    public static final Property<TodayModel> showDicePlaqueProperty = new Property<>(instance, 9, 16, Boolean.TYPE, "showDicePlaque");
    public static final Property<TodayModel> showBottomBannerPlaqueProperty = new Property<>(instance, 10, 17, Boolean.TYPE, "showBottomBannerPlaque");
    public static final Property<TodayModel> showPopUpsBannerPlaqueProperty = new Property<>(instance, 11, 18, Boolean.TYPE, "showPopUpsBannerPlaque");
    /**
     * showPromo and videoHeartWorth have swapped ids relative to their ordinals: 12 to 13 and 13
     * to 12.
     */
    public static final Property<TodayModel> showPromoProperty = new Property<>(instance, 12, 13, Boolean.TYPE, "showPromo");
    /**
     * Integer.TYPE makes this a primitive int column.
     */
    public static final Property<TodayModel> videoHeartWorthProperty = new Property<>(instance, 13, 12, Integer.TYPE, "videoHeartWorth");
    public static final Property<TodayModel> devVersionProperty = new Property<>(instance, 14, 19, Boolean.TYPE, "devVersion");
    /**
     * All fifteen properties, placed at the index equal to their ordinal 0 to 14; adding one means
     * a new Property field and an entry here at its ordinal.
     */
    public static final Property<TodayModel>[] allProperties = new Property[]{idProperty,todayProperty,todayLeftTimeProperty,timestampProperty,lottoDayInfoProperty,wheelInfoProperty,showFiveStarsProperty,showCardPlaqueProperty,showTablePlaqueProperty,showDicePlaqueProperty,showBottomBannerPlaqueProperty,showPopUpsBannerPlaqueProperty,showPromoProperty,videoHeartWorthProperty,devVersionProperty
    };
    @Override
    public Property<TodayModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<TodayModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<TodayModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public IdGetter<TodayModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<TodayModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getDbName() {
        // The database name reuses entityName.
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
     * Fetches the primary key ObjectBox needs by calling getId on the object passed in.
     */
    public static final class TodayModelIdGetter implements IdGetter<TodayModel> {
        @Override
        public long getId(TodayModel object) {
            return object.getId();
        }
    }

}
