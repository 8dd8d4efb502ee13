/*
 * Writes WelcomeBackModel objects, which hold one optional string besides the id, into ObjectBox.
 * put sends the whole record in one collect call and stores the returned id back on the object.
 * Factory creates a cursor for each transaction handle.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WelcomeBackModelCursor extends Cursor<WelcomeBackModel> {
  @Override
  public long getId(WelcomeBackModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(WelcomeBackModel entity) {
    java.lang.String showWelcomeLastDay = entity.getShowWelcomeLastDay();
    // The id is 0 when the string is null, so the slot is skipped and nothing is written for it.
    int __id1 = showWelcomeLastDay != null ? WelcomeBackModel_.showWelcomeLastDay.id : 0;
    // flag 3: the whole entity is written in a single call
    long __assignedId = collect313311(cursor, entity.getId(), 3,
            __id1, showWelcomeLastDay, 0, null, 0, null, 0, null,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0);
    // Writing back the assigned id lets a later put update this record instead of adding another
    // one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  public static final class Factory implements CursorFactory<WelcomeBackModel> {
    @Override
    public Cursor<WelcomeBackModel> createCursor(Transaction tx,
        long cursorHandle, BoxStore boxStoreForEntities) {
      return new WelcomeBackModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final WelcomeBackModel_.WelcomeBackModelIdGetter ID_GETTER = WelcomeBackModel_.__ID_GETTER;

  private final static int __ID_showWelcomeLastDay = WelcomeBackModel_.showWelcomeLastDay.id;

  public WelcomeBackModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, WelcomeBackModel_.__INSTANCE, boxStore);
  }
}
