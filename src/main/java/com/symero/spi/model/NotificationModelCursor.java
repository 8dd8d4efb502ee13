/*
 * Writes NotificationModel objects, five string fields, into the store. A single collect313311
 * call carries only three strings, so put sends image, action, title and body in a first
 * collect400000 call, then imgPath in a final collect313311 call that completes the object and
 * returns its id. That id is set on the entity. Property ids are copied from NotificationModel_,
 * and Factory creates a cursor for a given transaction and native handle.
 */
package com.symero.spi.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NotificationModelCursor extends Cursor<NotificationModel> {
    private static final NotificationModel_.NotificationModelIdGetter ID_GETTER = NotificationModel_.__ID_GETTER;

    private static final int __ID_image = NotificationModel_.image.id;
    private static final int __ID_action = NotificationModel_.action.id;
    private static final int __ID_title = NotificationModel_.title.id;
    private static final int __ID_body = NotificationModel_.body.id;

    /**
     * imgPath is the fifth string, the one that does not fit in the first batch of four.
     */
    private static final int __ID_imgPath = NotificationModel_.imgPath.id;

    public NotificationModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NotificationModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(NotificationModel entity) {
        String image = entity.getImage();
        // Null strings pass property id 0, so the store skips them. The call below uses key 0 and
        // flag 1 because it only opens the put; the id is supplied later.
        int __id_image = image != null ? __ID_image : 0;
        String action = entity.getAction();
        int __id_action = action != null ? __ID_action : 0;
        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String body = entity.getBody();
        int __id_body = body != null ? __ID_body : 0;

        // first four string properties
        collect400000(cursor, 0, 1,
                __id_image, image,
                __id_action, action,
                __id_title, title,
                __id_body, body);


        // imgPath goes in the final call with flag 2, which completes the object using the
        // entity's real id. No number fields are sent, so every numeric slot in that call is 0.
        String imgPath = entity.getImgPath();
        int __id_imgPath = imgPath != null ? __ID_imgPath : 0;
        // three strings, a byte array, three longs, three ints, a float and a double
        long id = collect313311(cursor, entity.getId(), 2,
                __id_imgPath, imgPath,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Setting the returned id makes a new object, whose id was 0, updatable by later puts.
        entity.setId(id);

        return id;
    }

    public static final class Factory implements CursorFactory<NotificationModel> {
        @Override
        public Cursor<NotificationModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotificationModelCursor(tx, cursor, boxStore);
        }
    }

}
