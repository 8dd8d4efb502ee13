package app.event.report;

import com.symero.business.eventmanager.ReportEvent;
import com.symero.business.eventmanager.ReportEventCursor;
import com.symero.utils.JsonObjectToString;

import h.j.f.l_2;

import k.a.i_2;

public final class ModelRegistryFeature implements k.a.d<ReportEvent> {

    public final static Class<ReportEvent> entityClass = ReportEvent.class;

    public String getEntityName() {
        return "ReportEvent";
    }

    public k.a.k.b<ReportEvent> getIdGetter() {
        return idGetter;
    }

    public k.a.k.a<ReportEvent> getCursorFactory() {
        return cursorFactory;
    }

    public Class<ReportEvent> getEntityClass() {
        return entityClass;
    }

    /**
     * 实体类的数据库本名。
     */
    public String getDbName() {
        return "ReportEvent";
    }

    public final i_2<ReportEvent>[] getAllProperties() {
        return AllProperties;
    }

    public final int getEntityId() {
        // A constant 16, the same for every instance.
        return 16;
    }

    /**
     * Must be declared before the property fields: static initialisers run in textual order, so a
     * later declaration would hand null to every i_2.
     */
    public final static ModelRegistryFeature instance = new ModelRegistryFeature();
    public final static k.a.k.a<ReportEvent> cursorFactory = new ReportEventCursor.ReportEventCursorFactory();
    public final static IdGetter idGetter = new IdGetter();

    /**
     * incomeNumber, costNumber and doubled are boxed and may be null, unlike id, index and
     * userTimestamp. dataObject and abParam also pass JsonObjectToString and l_2.
     */
    public final static i_2<ReportEvent>
        idProperty = new i_2<ReportEvent>(instance, 0, 1, long.class, "id", true, "id"),
        eventTypeProperty = new i_2<ReportEvent>(instance, 1, 2, String.class, "eventType"),
        indexProperty = new i_2<ReportEvent>(instance, 2, 15, int.class, "index"),
        userTimestampProperty = new i_2<ReportEvent>(instance, 3, 3, long.class, "userTimestamp"),
        todayProperty = new i_2<ReportEvent>(instance, 4, 4, String.class, "today"),
        nameProperty = new i_2<ReportEvent>(instance, 5, 5, String.class, "name"),
        pageProperty = new i_2<ReportEvent>(instance, 6, 14, String.class, "page"),
        incomeNumberProperty = new i_2<ReportEvent>(instance, 7, 6, Long.class, "incomeNumber"),
        incomeUnitProperty = new i_2<ReportEvent>(instance, 8, 7, String.class, "incomeUnit"),
        costNumberProperty = new i_2<ReportEvent>(instance, 9, 8, Long.class, "costNumber"),
        costUnitProperty = new i_2<ReportEvent>(instance, 10, 9, String.class, "costUnit"),
        doubledProperty = new i_2<ReportEvent>(instance, 11, 10, Boolean.class, "doubled"),
        placementIdProperty = new i_2<ReportEvent>(instance, 12, 12, String.class, "placementId"),
        dataObjectProperty = new i_2<ReportEvent>(instance, 13, 11, String.class, "dataObject", false, "dataObject", JsonObjectToString.class, l_2.class),
        abParamProperty = new i_2<ReportEvent>(instance, 14, 13, String.class, "abParam", false, "abParam", JsonObjectToString.class, l_2.class)
    ;

    /**
     * Order follows the second constructor argument, 0 through 14; a new property needs the next
     * number and a matching slot here.
     */
    public final static i_2<ReportEvent>[] AllProperties = new i_2[]{
        idProperty,
        eventTypeProperty,
        indexProperty,
        userTimestampProperty,
        todayProperty,
        nameProperty,
        pageProperty,
        incomeNumberProperty,
        incomeUnitProperty,
        costNumberProperty,
        costUnitProperty,
        doubledProperty,
        placementIdProperty,
        dataObjectProperty,
        abParamProperty
    };

    public final static class IdGetter implements k.a.k.b<ReportEvent> {
        /**
         * Throws NullPointerException on a null entity.
         */
        public long getId(ReportEvent o) {
            return o.getId();
        }
    }

}
