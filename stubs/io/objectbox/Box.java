// Stand-in for io.objectbox.Box (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** The objects of one entity class; each call runs in the caller's transaction or in its own. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public long put(T entity) {
        return store.write(tx -> withCursor(tx, cursor -> cursor.put(entity)));
    }

    public void put(Collection<T> entities) {
        store.write(tx -> withCursor(tx, cursor -> {
            for (T entity : entities) {
                cursor.put(entity);
            }
            return null;
        }));
    }

    public T get(long id) {
        return store.read(tx -> withCursor(tx, cursor -> cursor.get(id)));
    }

    public List<T> getAll() {
        return store.read(tx -> withCursor(tx, Cursor::getAll));
    }

    public long count() {
        return store.read(tx -> withCursor(tx, Cursor::count));
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean remove(long id) {
        return store.write(tx -> withCursor(tx, cursor -> cursor.deleteEntity(id)));
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void removeAll() {
        store.write(tx -> withCursor(tx, cursor -> {
            cursor.deleteAll();
            return null;
        }));
    }

    public io.objectbox.query.QueryBuilder<T> query() {
        return new io.objectbox.query.QueryBuilder<>(this);
    }

    /** For the query stand-in: runs the work with a cursor of this box in a read transaction. */
    public <R> R internalRead(Function<Cursor<T>, R> work) {
        return store.read(tx -> withCursor(tx, work));
    }

    private <R> R withCursor(Transaction tx, Function<Cursor<T>, R> work) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, Cursor.newHandle(), store);
        try {
            return work.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
