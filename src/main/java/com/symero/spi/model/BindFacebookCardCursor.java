/*
 * Writes BindFacebookCard entities through an ObjectBox cursor described by BindFacebookCard_. put
 * converts the NodelInfo prize to a string with ConvertNodeInfoToString. It writes four strings
 * with collect400000, then the content string and position with a completing collect313311 call,
 * and stores the assigned id on the entity.
 */
package com.symero.spi.model;

import com.symero.spi.dao.ConvertNodeInfoToString;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for #BindFacebookCard.
 */
public final class BindFacebookCardCursor extends Cursor<BindFacebookCard> {
    private static final BindFacebookCard_.BindFacebookCardIdGetter ID_GETTER = BindFacebookCard_.__ID_GETTER;

    private final static int __ID_imageUrl = BindFacebookCard_.imageUrl.id;
    private final static int __ID_position = BindFacebookCard_.position.id;
    private final static int __ID_name = BindFacebookCard_.name.id;
    private final static int __ID_prize = BindFacebookCard_.prize.id;
    private final static int __ID_title = BindFacebookCard_.title.id;
    private final static int __ID_content = BindFacebookCard_.content.id;



    // Converters

    private final ConvertNodeInfoToString prizeConverter = new ConvertNodeInfoToString();

    public BindFacebookCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BindFacebookCard_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BindFacebookCard entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BindFacebookCard entity) {
        String imageUrl = entity.getImageUrl();
        int __id1 = imageUrl != null ? __ID_imageUrl : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        NodelInfo prize = entity.getPrize();
        int __id4 = prize != null ? __ID_prize : 0;
        // Only a non-null prize is converted; a null one gets slot id 0 and is not stored.
        String prize_data = __id4 != 0 ? prizeConverter.convertToDatabaseValue(prize) : null;
        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;

        // These four strings fill every slot of collect400000. PUT_FLAG_FIRST with key 0 only
        // opens the record, so the call below must follow before anything is saved.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, imageUrl,
                __id3, name,
                __id4, prize_data,
                __id5, title);

        // Read after the first call because it is the fifth string and needs the second call's
        // slot.
        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;

        // Position takes the first long slot and content the first string slot. PUT_FLAG_COMPLETE
        // commits the record under the entity id, using a new id when that id is 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, content,
                0, null,
                0, null,
                0, null,
                __ID_position, entity.getPosition(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Keeping the assigned id on the entity makes a later put update this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<BindFacebookCard> {
        @Override
        public Cursor<BindFacebookCard> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BindFacebookCardCursor(tx, cursor, boxStore);
        }
    }
}
