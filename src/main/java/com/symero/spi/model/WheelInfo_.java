/*
 * Holds the ObjectBox metadata for WheelInfo: seven Property descriptors, the cursor factory and
 * the id getter, returned through the EntityInfo methods. WheelInfoCursor uses the property ids
 * from here when it writes, and queries refer to the static fields. The cost and rule properties
 * are stored as strings. They are converted to and from NodelInfo and List by the converter
 * classes named in their descriptors.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListNodeInfoToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class WheelInfo_ implements EntityInfo<WheelInfo> {
  public static final io.objectbox.internal.CursorFactory<WheelInfo> __CURSOR_FACTORY = new WheelInfoCursor.Factory();

  public static final WheelInfoIdGetter __ID_GETTER = new WheelInfoIdGetter();

  /**
   * Must precede the Property fields, which pass it to their constructors. Static initialization
   * runs top to bottom, so declaring it later would hand them null.
   */
  public static final WheelInfo_ __INSTANCE = new WheelInfo_();

  public static final Property<WheelInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<WheelInfo> cost = new Property<>(__INSTANCE, 1, 2, String.class, "cost", false, "cost", NodeInfoToString.class, NodelInfo.class);

  /**
   * The second argument is the ordinal, the position in __ALL_PROPERTIES; the third is the model
   * property id.
   */
  public static final Property<WheelInfo> freeTimes = new Property<>(__INSTANCE, 2, 3, int.class, "freeTimes");

  /**
   * The ordinal and id differ here: freeTimesLeft sits at position 3 but is stored under id 5,
   * while rules20 has ordinal 5 and id 7. The cursor writes each value by .id, never by ordinal.
   */
  public static final Property<WheelInfo> freeTimesLeft = new Property<>(__INSTANCE, 3, 5, int.class, "freeTimesLeft");

  public static final Property<WheelInfo> rules = new Property<>(__INSTANCE, 4, 4, String.class, "rules", false, "rules", ListNodeInfoToString.class, List.class);

  public static final Property<WheelInfo> rules20 = new Property<>(__INSTANCE, 5, 7, String.class, "rules20", false, "rules20", ListNodeInfoToString.class, List.class);

  public static final Property<WheelInfo> nextFreeMillis = new Property<>(__INSTANCE, 6, 6, long.class, "nextFreeMillis");

  /**
   * Ordered by ordinal, 0 to 6, not by property id.
   */
  @SuppressWarnings("unchecked")
  public static final Property<WheelInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      cost,
      freeTimes,
      freeTimesLeft,
      rules,
      rules20,
      nextFreeMillis
  };

  /**
   * Alias of id, valid only because id is declared above it.
   */
  public static final Property<WheelInfo> __ID_PROPERTY = id;

  public Property<WheelInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<WheelInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<WheelInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<WheelInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class WheelInfoIdGetter implements IdGetter<WheelInfo> {
    @Override
    public long getId(WheelInfo object) {
      return object.getId();
    }
  }

  @Override
  public Class<WheelInfo> getEntityClass() {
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

  public final static Class<WheelInfo> __ENTITY_CLASS = WheelInfo.class;

  public final static int __ENTITY_ID = 5;

  public final static String __ENTITY_NAME = "WheelInfo";

  public final static String __DB_NAME = "WheelInfo";
}
