/*
 * Supplies the ObjectBox metadata for WelcomeBackModel: an id property and one string property,
 * plus the cursor factory and id getter that the store gets through the EntityInfo methods. All of
 * these are static finals built once during class initialization. WelcomeBackModelCursor reads
 * showWelcomeLastDay.id from here when it writes a record.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class WelcomeBackModel_ implements EntityInfo<WelcomeBackModel> {
  public static final io.objectbox.internal.CursorFactory<WelcomeBackModel> __CURSOR_FACTORY = new WelcomeBackModelCursor.Factory();

  public static final WelcomeBackModelIdGetter __ID_GETTER = new WelcomeBackModelIdGetter();

  /**
   * Must come before the Property fields, which take it as their entity; declaring it later would
   * leave them holding null.
   */
  public static final WelcomeBackModel_ __INSTANCE = new WelcomeBackModel_();

  /**
   * Ordinal 0 and model id 1, marked as the id property by the true flag.
   */
  public static final Property<WelcomeBackModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<WelcomeBackModel> showWelcomeLastDay = new Property<>(__INSTANCE, 1, 2, String.class, "showWelcomeLastDay");

  @SuppressWarnings("unchecked")
  public static final Property<WelcomeBackModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      showWelcomeLastDay
  };

  /**
   * Alias of id, which relies on id being initialized first.
   */
  public static final Property<WelcomeBackModel> __ID_PROPERTY = id;

  public Property<WelcomeBackModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<WelcomeBackModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<WelcomeBackModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<WelcomeBackModel> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class WelcomeBackModelIdGetter implements IdGetter<WelcomeBackModel> {
    @Override
    public long getId(WelcomeBackModel object) {
      return object.getId();
    }
  }

  @Override
  public Class<WelcomeBackModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  public final static Class<WelcomeBackModel> __ENTITY_CLASS = WelcomeBackModel.class;

  public final static int __ENTITY_ID = 21;

  public final static String __ENTITY_NAME = "WelcomeBackModel";

  public final static String __DB_NAME = "WelcomeBackModel";
}
