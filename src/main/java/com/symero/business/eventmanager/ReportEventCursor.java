/*
 * Writes ReportEvent entities into an ObjectBox store by spreading their properties across three
 * native collect calls. The first call carries eventType, today, name and page. The second carries
 * the unit strings, the placement id and the converted dataObject. The last carries the converted
 * abParam with the numeric and boolean columns plus the entity id, and the id it returns is
 * written back to the entity. The factory lets the store create this cursor for a transaction.
 */
package com.symero.business.eventmanager;

import com.symero.utils.JsonObjectToString;

import com.google.gson.JsonObject;

import app.event.report.ModelRegistryFeature;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
* ObjectBox cursor for {@link ReportEvent}.
*/
public final class ReportEventCursor extends Cursor<ReportEvent> {
    /**
     * Shared id getter from the model, used by getId so ids are read the same way the model does.
     */
    public final static ModelRegistryFeature.IdGetter idGetter = ModelRegistryFeature.idGetter;

    /**
     * Each constant is a property id used as a column index in the collect calls. Passing 0 in
     * place of one of these leaves that slot unused, which is how null properties are left out.
     */
    public final static int eventTypeColumn = ModelRegistryFeature.eventTypeProperty.id;public final static int indexColumn = ModelRegistryFeature.indexProperty.id;public final static int userTimestampColumn = ModelRegistryFeature.userTimestampProperty.id;public final static int todayColumn = ModelRegistryFeature.todayProperty.id;public final static int nameColumn = ModelRegistryFeature.nameProperty.id;public final static int pageColumn = ModelRegistryFeature.pageProperty.id;public final static int incomeNumberColumn = ModelRegistryFeature.incomeNumberProperty.id;public final static int incomeUnitColumn = ModelRegistryFeature.incomeUnitProperty.id;public final static int costNumberColumn = ModelRegistryFeature.costNumberProperty.id;public final static int costUnitColumn = ModelRegistryFeature.costUnitProperty.id;public final static int doubledColumn = ModelRegistryFeature.doubledProperty.id;public final static int placementIdColumn = ModelRegistryFeature.placementIdProperty.id;public final static int dataObjectColumn = ModelRegistryFeature.dataObjectProperty.id;public final static int abParamColumn = ModelRegistryFeature.abParamProperty.id;

/**
 * Both converters turn a JsonObject into a string for storage: this one converts dataObject and
 * the next converts abParam, whatever their names suggest.
 */
public final JsonObjectToString extrasConverter = new JsonObjectToString();
public final JsonObjectToString payloadConverter = new JsonObjectToString();

    public ReportEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModelRegistryFeature.instance, boxStore);
    }

    @Override
    public final long getId(ReportEvent entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the database and returns its ID.
     *
     * @param entity The entity to put.
     * @return The ID of the entity.
     */
    @Override
    public final long put(ReportEvent entity) {
        String eventType = entity.getEventType();
        // Pattern repeated below: a null value gets index 0, so the native call ignores that slot
        // instead of storing the column.
        int eventTypeIndex = eventType != null ? eventTypeColumn : 0;
        String today = entity.getToday();
        int todayIndex = today != null ? todayColumn : 0;
        String name = entity.getName();
        int nameIndex = name != null ? nameColumn : 0;
        String page = entity.getPage();
        int pageIndex = page != null ? pageColumn : 0;
        // The 0 and 1 are the key and put flags: 1 starts a multi-call put, 0 continues it, and 2
        // on the final call completes it.
        collect400000(cursor, 0, 1, eventTypeIndex, eventType, todayIndex, today, nameIndex, name, pageIndex, page);
        String incomeUnit = entity.getIncomeUnit();
        int incomeUnitIndex = incomeUnit != null ? incomeUnitColumn : 0;
        String costUnit = entity.getCostUnit();
        int costUnitIndex = costUnit != null ? costUnitColumn : 0;
        String placementId = entity.getPlacementId();
        int placementIdIndex = placementId != null ? placementIdColumn : 0;
        JsonObject dataObject = entity.getDataObject();
        int dataObjectIndex = dataObject != null ? ReportEventCursor.dataObjectColumn : 0;
        // only call convert if the property is not null
        String extrasData = dataObjectIndex != 0 ? extrasConverter.convertToDatabaseValue(dataObject) : null;

        // Continues the same put with flag 0. The converted dataObject string fills the last
        // string slot.
        collect400000(cursor, 0, 0, incomeUnitIndex, incomeUnit, costUnitIndex, costUnit, placementIdIndex, placementId, dataObjectIndex, extrasData);
        JsonObject abParam = entity.getAbParam();
        int abParamIndex = abParam != null ? ReportEventCursor.abParamColumn : 0;
        // only call convert if the property is not null
        String payloadData = abParamIndex != 0 ? payloadConverter.convertToDatabaseValue(abParam) : null;

        // The boxed Long and Boolean values are unboxed only when their index is nonzero, so a
        // null never reaches unboxing; otherwise 0 is passed as a placeholder.
        Long incomeNumber = entity.getIncomeNumber();
        int incomeNumberIndex = incomeNumber != null ? incomeNumberColumn : 0;
        Long costNumber = entity.getCostNumber();
        int costNumberIndex = costNumber != null ? costNumberColumn : 0;
        Boolean doubled = entity.getDoubled();
        int doubledIndex = doubled != null ? doubledColumn : 0;
        // The final call, with flag 2, completes the put keyed by entity.getId(), and an id of 0
        // makes the store assign a new one. Unused slots pass 0 with null, 0, 0.0F or 0.0. doubled
        // is stored as 1 or 0.
        long id = collect313311(cursor, entity.getId(), 2,
                abParamIndex, payloadData,
                0, null,
                0, null,
                0, null,
                userTimestampColumn, entity.getUserTimestamp(),
                incomeNumberIndex, incomeNumberIndex != 0 ? incomeNumber : 0,
                costNumberIndex, costNumberIndex != 0 ? costNumber : 0,
                indexColumn, entity.getIndex(),
                doubledIndex, doubledIndex != 0 && doubled ? 1 : 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the returned id back means a later put of the same object updates its row
        // instead of inserting a new one.
        entity.setId(id);
        return id;
    }

    /**
     * Factory the store calls to wrap a transaction and native cursor handle in this typed cursor.
     */
    public final static class ReportEventCursorFactory implements CursorFactory<ReportEvent> {
        @Override
        public Cursor<ReportEvent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReportEventCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
