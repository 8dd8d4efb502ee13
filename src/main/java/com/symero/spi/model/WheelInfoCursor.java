/*
 * Writes WheelInfo objects into ObjectBox. put turns the cost object and the two rule lists into
 * strings with the converter fields. It sends these, together with three numeric fields, in a
 * single collect call and stores the returned id back on the object. Factory creates a cursor for
 * each transaction handle.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class WheelInfoCursor extends Cursor<WheelInfo> {
  @Override
  public long getId(WheelInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(WheelInfo entity) {
    NodelInfo cost = entity.getCost();
    // An id of 0 for a null value makes the collect call skip that property, and the converters
    // below run only for non-null values.
    int __id1 = cost != null ? WheelInfo_.cost.id : 0;
    List<NodelInfo> rules = entity.getRules();
    int __id4 = rules != null ? WheelInfo_.rules.id : 0;
    List<NodelInfo> rules20 = entity.getRules20();
    // rules20 gets the same null check. In the call below, the three strings fill the string slots
    // and the fourth pair fills the unused byte-array slot. The long nextFreeMillis and the int
    // counts freeTimes and freeTimesLeft share the three long slots.
    int __id6 = rules20 != null ? WheelInfo_.rules20.id : 0;
    // flag 3: the whole entity is written in a single call
    long __assignedId = collect313311(cursor, entity.getId(), 3,
            __id1, __id1 != 0 ? costConverter.convertToDatabaseValue(cost) : null,
            __id4, __id4 != 0 ? rulesConverter.convertToDatabaseValue(rules) : null,
            __id6, __id6 != 0 ? rules20Converter.convertToDatabaseValue(rules20) : null,
            0, null,
            WheelInfo_.nextFreeMillis.id, entity.getNextFreeMillis(),
            WheelInfo_.freeTimes.id, entity.getFreeTimes(),
            WheelInfo_.freeTimesLeft.id, entity.getFreeTimesLeft(),
            0, 0, 0, 0, 0, 0,
            0, 0.0F, 0, 0.0);
    // Stores the id the store chose, which is new when the entity's id was 0, so later puts update
    // the same record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  /**
   * Each converted property has its own converter instance per cursor: cost uses NodeInfoToString,
   * and both rule lists use ListNodeInfoToString.
   */
  private final NodeInfoToString costConverter = new NodeInfoToString();

  private final ListNodeInfoToString rulesConverter = new ListNodeInfoToString();

  private final ListNodeInfoToString rules20Converter = new ListNodeInfoToString();

  public static final class Factory implements CursorFactory<WheelInfo> {
    @Override
    public Cursor<WheelInfo> createCursor(Transaction tx,
        long cursorHandle, BoxStore boxStoreForEntities) {
      return new WheelInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final WheelInfo_.WheelInfoIdGetter ID_GETTER = WheelInfo_.__ID_GETTER;

  private final static int __ID_cost = WheelInfo_.cost.id;

  private final static int __ID_rules = WheelInfo_.rules.id;

  private final static int __ID_rules20 = WheelInfo_.rules20.id;

  private final static int __ID_nextFreeMillis = WheelInfo_.nextFreeMillis.id;

  private final static int __ID_freeTimes = WheelInfo_.freeTimes.id;

  private final static int __ID_freeTimesLeft = WheelInfo_.freeTimesLeft.id;

  public WheelInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, WheelInfo_.__INSTANCE, boxStore);
  }
}
