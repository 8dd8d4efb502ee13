/*
 * Describes the NotificationModel entity to the ObjectBox database. One shared instance holds the
 * six property descriptors, the cursor factory and the id getter, and the store reads them through
 * the EntityInfo methods. Queries and cursors refer to the static Property fields, so each field's
 * ordinal (its position in the property array) and id (its model property id) must match the
 * stored model. All fields are static finals, set once during class initialization in declaration
 * order.
 */
package com.symero.spi.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

public final class NotificationModel_ implements EntityInfo<NotificationModel> {
  public static final io.objectbox.internal.CursorFactory<NotificationModel> __CURSOR_FACTORY = new NotificationModelCursor.Factory();

  public static final NotificationModelIdGetter __ID_GETTER = new NotificationModelIdGetter();

  /**
   * Must be declared before the Property fields, because each of them passes __INSTANCE to its
   * constructor. Static fields initialize top to bottom, so declaring it later would hand them
   * null.
   */
  public static final NotificationModel_ __INSTANCE = new NotificationModel_();

  /**
   * The arguments are the owning entity, ordinal, model property id, Java type, name, a flag set
   * to true that marks the id, and the database name. The other properties use the shorter form,
   * which does not mark them as the id.
   */
  public static final Property<NotificationModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NotificationModel> image = new Property<>(__INSTANCE, 1, 2, String.class, "image");

  public static final Property<NotificationModel> action = new Property<>(__INSTANCE, 2, 3, String.class, "action");

  public static final Property<NotificationModel> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

  public static final Property<NotificationModel> body = new Property<>(__INSTANCE, 4, 5, String.class, "body");

  public static final Property<NotificationModel> imgPath = new Property<>(__INSTANCE, 5, 6, String.class, "imgPath");

  /**
   * The order follows the ordinals 0 to 5 given in the constructors above.
   */
  @SuppressWarnings("unchecked")
  public static final Property<NotificationModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      image,
      action,
      title,
      body,
      imgPath
  };

  /**
   * Aliases id, so it must be declared after it; declared any earlier, it would be null.
   */
  public static final Property<NotificationModel> __ID_PROPERTY = id;

  public Property<NotificationModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<NotificationModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<NotificationModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<NotificationModel> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class NotificationModelIdGetter implements IdGetter<NotificationModel> {
    @Override
    public long getId(NotificationModel object) {
      return object.getId();
    }
  }

  @Override
  public Class<NotificationModel> getEntityClass() {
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

  public final static Class<NotificationModel> __ENTITY_CLASS = NotificationModel.class;

  public final static int __ENTITY_ID = 27;

  public final static String __ENTITY_NAME = "NotificationModel";

  public final static String __DB_NAME = "NotificationModel";
}
