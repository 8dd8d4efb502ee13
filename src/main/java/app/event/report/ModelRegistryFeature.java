/*
 * Describes the ReportEvent entity to ObjectBox: its name, its entity id, the ordered stored
 * properties with their ids and types, a factory for the cursors that read and write objects, and
 * a getter for the primary key. All of this lives in static fields that are built once when the
 * class loads. Each Property points back at the shared instance, and the getters only hand out
 * those fields.
 */
package app.event.report;

import com.symero.business.eventmanager.ReportEvent;
import com.symero.business.eventmanager.ReportEventCursor;
import com.symero.utils.JsonObjectToString;

import com.google.gson.JsonObject;

import io.objectbox.Property;

public final class ModelRegistryFeature implements io.objectbox.EntityInfo<ReportEvent> {

    public final static Class<ReportEvent> entityClass = ReportEvent.class;

    public String getEntityName() {
        return "ReportEvent";
    }

    public io.objectbox.internal.IdGetter<ReportEvent> getIdGetter() {
        return idGetter;
    }

    public Property<ReportEvent> getIdProperty() {
        return idProperty;
    }

    public io.objectbox.internal.CursorFactory<ReportEvent> getCursorFactory() {
        return cursorFactory;
    }

    public Class<ReportEvent> getEntityClass() {
        return entityClass;
    }

    /**
     * 实体类的数据库本名。
     */
    public String getDbName() {
        // The database name and the entity name are the same literal, so renaming only one would
        // make them differ.
        return "ReportEvent";
    }

    /**
     * Hands out the shared static array itself, not a copy, so a write into it changes what every
     * caller sees.
     */
    public final Property<ReportEvent>[] getAllProperties() {
        return AllProperties;
    }

    /**
     * This fixed entity id is separate from the property ids below, which together cover 1 to 15.
     */
    public final int getEntityId() {
        return 16;
    }

    /**
     * Must be declared before the property fields: static initialisers run in textual order, so a
     * later declaration would hand null to every Property.
     */
    public final static ModelRegistryFeature instance = new ModelRegistryFeature();
    /**
     * ObjectBox calls this factory to create the cursors that read and write ReportEvent objects.
     */
    public final static io.objectbox.internal.CursorFactory<ReportEvent> cursorFactory = new ReportEventCursor.ReportEventCursorFactory();
    public final static IdGetter idGetter = new IdGetter();

    /**
     * incomeNumber, costNumber and doubled are boxed and may be null, unlike id, index and
     * userTimestamp. dataObject and abParam also pass JsonObjectToString and JsonObject.
     */
    public final static Property<ReportEvent>
        idProperty = new Property<ReportEvent>(instance, 0, 1, long.class, "id", true, "id"),
        eventTypeProperty = new Property<ReportEvent>(instance, 1, 2, String.class, "eventType"),
        indexProperty = new Property<ReportEvent>(instance, 2, 15, int.class, "index"),
        userTimestampProperty = new Property<ReportEvent>(instance, 3, 3, long.class, "userTimestamp"),
        todayProperty = new Property<ReportEvent>(instance, 4, 4, String.class, "today"),
        nameProperty = new Property<ReportEvent>(instance, 5, 5, String.class, "name"),
        pageProperty = new Property<ReportEvent>(instance, 6, 14, String.class, "page"),
        incomeNumberProperty = new Property<ReportEvent>(instance, 7, 6, Long.class, "incomeNumber"),
        incomeUnitProperty = new Property<ReportEvent>(instance, 8, 7, String.class, "incomeUnit"),
        costNumberProperty = new Property<ReportEvent>(instance, 9, 8, Long.class, "costNumber"),
        costUnitProperty = new Property<ReportEvent>(instance, 10, 9, String.class, "costUnit"),
        doubledProperty = new Property<ReportEvent>(instance, 11, 10, Boolean.class, "doubled"),
        placementIdProperty = new Property<ReportEvent>(instance, 12, 12, String.class, "placementId"),
        dataObjectProperty = new Property<ReportEvent>(instance, 13, 11, String.class, "dataObject", false, "dataObject", JsonObjectToString.class, JsonObject.class),
        abParamProperty = new Property<ReportEvent>(instance, 14, 13, String.class, "abParam", false, "abParam", JsonObjectToString.class, JsonObject.class)
    ;

    /**
     * Entries follow the second constructor argument, 0 to 14, so AllProperties[i] has ordinal i.
     * The third argument is the property id and differs: for example, index has ordinal 2 but id
     * 15, and page has ordinal 6 but id 14.
     */
    public final static Property<ReportEvent>[] AllProperties = new Property[]{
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

    /**
     * Supplies the primary key held by idProperty, the only property built with its id flag set to
     * true.
     */
    public final static class IdGetter implements io.objectbox.internal.IdGetter<ReportEvent> {
        public long getId(ReportEvent o) {
            // o is dereferenced directly, so a null entity throws NullPointerException.
            return o.getId();
        }
    }

}
