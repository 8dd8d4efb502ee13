/*
 * Holds the ObjectBox metadata for ScratcheModel: fourteen Property descriptors, the cursor
 * factory and the id getter, exposed through the EntityInfo methods. ScratcheModelCursor reads the
 * property ids from here when it writes a record, and queries use the static fields directly.
 * Three properties are stored as strings but typed in Java as NodelInfo or List, and each of their
 * descriptors names its converter class. The remaining properties map straight to a column type.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ListExtraRewardToString;
import com.symero.spi.dao.NodeInfoToString;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class ScratcheModel_ implements EntityInfo<ScratcheModel> {
  public static final CursorFactory<ScratcheModel> __CURSOR_FACTORY = new ScratcheModelCursor.Factory();

  public static final ScratcheModelIdGetter __ID_GETTER = new ScratcheModelIdGetter();

  /**
   * Declared ahead of the Property fields, which all take __INSTANCE. Static initialization runs
   * top to bottom, so declaring it later would give them null.
   */
  public static final ScratcheModel_ __INSTANCE = new ScratcheModel_();

  /**
   * The second and third arguments are the ordinal (position in __ALL_PROPERTIES) and the model
   * property id, here ordinal 0 and id 1. Every later property in this class has an id one above
   * its ordinal, for example addRewards with ordinal 13 and id 14.
   */
  public static final Property<ScratcheModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

  /**
   * The stored type is String, and the last two arguments name the converter and the Java type.
   * The database therefore holds the string that NodeInfoToString produces for a NodelInfo.
   */
  public static final Property<ScratcheModel> income = new Property<>(__INSTANCE, 1, 2, String.class, "income", false, "income", NodeInfoToString.class, NodelInfo.class);

  public static final Property<ScratcheModel> prize = new Property<>(__INSTANCE, 2, 3, String.class, "prize", false, "prize", NodeInfoToString.class, NodelInfo.class);

  public static final Property<ScratcheModel> imageUrl = new Property<>(__INSTANCE, 3, 4, String.class, "imageUrl");

  public static final Property<ScratcheModel> imagePath = new Property<>(__INSTANCE, 4, 5, String.class, "imagePath");

  public static final Property<ScratcheModel> minAppVersion = new Property<>(__INSTANCE, 5, 6, String.class, "minAppVersion");

  public static final Property<ScratcheModel> name = new Property<>(__INSTANCE, 6, 7, String.class, "name");

  public static final Property<ScratcheModel> targetCount = new Property<>(__INSTANCE, 7, 8, Integer.TYPE, "targetCount");

  public static final Property<ScratcheModel> viewAdsFirst = new Property<>(__INSTANCE, 8, 9, Boolean.TYPE, "viewAdsFirst");

  public static final Property<ScratcheModel> viewAdsDouble = new Property<>(__INSTANCE, 9, 10, Boolean.TYPE, "viewAdsDouble");

  public static final Property<ScratcheModel> viewAdsLast = new Property<>(__INSTANCE, 10, 11, Boolean.TYPE, "viewAdsLast");

  /**
   * Uses Boolean.class rather than Boolean.TYPE because the field is boxed and may be null; the
   * cursor skips it when it is null.
   */
  public static final Property<ScratcheModel> isLocked = new Property<>(__INSTANCE, 11, 12, Boolean.class, "isLocked");

  public static final Property<ScratcheModel> serialNo = new Property<>(__INSTANCE, 12, 13, String.class, "serialNo");

  /**
   * Stored as a string by ListExtraRewardToString, while the Java side is a List.
   */
  public static final Property<ScratcheModel> addRewards = new Property<>(__INSTANCE, 13, 14, String.class, "addRewards", false, "addRewards", ListExtraRewardToString.class, List.class);

  /**
   * The order must match the ordinals 0 through 13.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ScratcheModel>[] __ALL_PROPERTIES = new Property[]{
          id,
          income,
          prize,
          imageUrl,
          imagePath,
          minAppVersion,
          name,
          targetCount,
          viewAdsFirst,
          viewAdsDouble,
          viewAdsLast,
          isLocked,
          serialNo,
          addRewards
  };

  /**
   * Must follow the declaration of id, or it would be read as null.
   */
  public static final Property<ScratcheModel> __ID_PROPERTY = id;

  public static final class ScratcheModelIdGetter implements IdGetter<ScratcheModel> {
    @Override
    public long getId(ScratcheModel object) {
      return object.getId();
    }
  }

  public Property<ScratcheModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<ScratcheModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<ScratcheModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<ScratcheModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Class<ScratcheModel> getEntityClass() {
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

  public final static Class<ScratcheModel> __ENTITY_CLASS = ScratcheModel.class;

  public final static String __ENTITY_NAME = "ScratcheModel";

  public final static String __DB_NAME = "ScratcheModel";

  public final static int __ENTITY_ID = 30;
}
