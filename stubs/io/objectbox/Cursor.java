// Stand-in for io.objectbox.Cursor (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import io.objectbox.converter.PropertyConverter;

/**
 * The base of the generated cursors. A generated put() hands the entity's values to the collect calls
 * (property id and value; id 0 = no value), the first with PUT_FLAG_FIRST, the last with
 * PUT_FLAG_COMPLETE, which stores the object and returns its id. Reading makes the entity through
 * its no-arg constructor and sets each property's field by name, through the property's converter
 * where it has one.
 */
public abstract class Cursor<T> implements Closeable {
    /**
     * ObjectBox's collect calls are native methods that hand values to its native library; in this
     * stub they are plain Java and only fill the cursor's pending map.
     */
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    /**
     * In ObjectBox a cursor handle refers to a native cursor; here it is just a number from this
     * counter, and openCursors maps it back to the Java cursor so the static collect calls can
     * reach it.
     */
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, Cursor<?>> openCursors = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    protected boolean closed;
    private HashMap<Integer, Object> pending;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        openCursors.put(cursor, this);
    }

    static long newHandle() {
        return handles.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public T get(long key) {
        HashMap<Integer, Object> row = table(false).rows.get(key);
        return row == null ? null : read(key, row);
    }

    public List<T> getAll() {
        return internalFind(row -> true, Integer.MAX_VALUE);
    }

    public boolean deleteEntity(long key) {
        return table(true).rows.remove(key) != null;
    }

    public void deleteAll() {
        table(true).rows.clear();
    }

    long count() {
        return table(false).rows.size();
    }

    /** For the query stand-in: the objects, in id order, whose stored values pass the test; at most limit. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> test, int limit) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, HashMap<Integer, Object>> entry : table(false).rows.entrySet()) {
            if (found.size() >= limit) {
                break;
            }
            if (test.test(entry.getValue())) {
                found.add(read(entry.getKey(), entry.getValue()));
            }
        }
        return found;
    }

    /**
     * ObjectBox frees the native cursor on close; this stub only marks it closed and drops its
     * handle, after which a collect call on that handle throws IllegalStateException.
     */
    @Override
    public void close() {
        closed = true;
        openCursors.remove(cursor);
    }

    private BoxStore.Table table(boolean forWrite) {
        return tx.table(entityInfo.getDbName(), forWrite);
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0) {
            pending.put(propertyId, value);
        }
    }

    private static Cursor<?> begin(long cursor, int flags) {
        Cursor<?> open = openCursors.get(cursor);
        if (open == null) {
            throw new IllegalStateException("Cursor is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || open.pending == null) {
            open.pending = new HashMap<>();
        }
        return open;
    }

    private long complete(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        HashMap<Integer, Object> row = pending;
        pending = null;
        String entityName = entityInfo.getDbName();
        return table(true).put(key, row, boxStoreForEntities.isIdAssignable(entityName));
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = begin(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idBA1, valueBA1);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idInt1, valueInt1);
        c.value(idInt2, valueInt2);
        c.value(idInt3, valueInt3);
        c.value(idFloat1, valueFloat1);
        c.value(idDouble1, valueDouble1);
        return c.complete(keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = begin(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idStr4, valueStr4);
        return c.complete(keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = begin(cursor, flags);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idLong4, valueLong4);
        return c.complete(keyIfComplete, flags);
    }

    /**
     * Through the no-arg constructor and the properties' fields; an entity without a no-arg
     * constructor through the constructor that takes every property in order.
     */
    @SuppressWarnings("unchecked")
    private T read(long id, Map<Integer, Object> row) {
        // ObjectBox builds entities in native code; this stub does it in Java by reflection, so a
        // field or constructor it cannot find ends in IllegalStateException.
        Property<T>[] properties = entityInfo.getAllProperties();
        Object[] values = new Object[properties.length];
        try {
            for (Property<T> property : properties) {
                Object value = property.isId ? (Object) id : row.get(property.id);
                if (value != null && property.converterClass != null) {
                    value = converter(property).convertToEntityProperty(value);
                }
                values[property.ordinal] = value;
            }
            Constructor<T> noArg = null;
            try {
                noArg = entityInfo.getEntityClass().getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                for (Constructor<?> constructor : entityInfo.getEntityClass().getDeclaredConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    if (types.length == properties.length && !constructor.isSynthetic()) {
                        Object[] args = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            args[i] = coerce(values[i], types[i]);
                        }
                        constructor.setAccessible(true);
                        return (T) constructor.newInstance(args);
                    }
                }
                throw e;
            }
            noArg.setAccessible(true);
            T entity = noArg.newInstance();
            for (Property<T> property : properties) {
                if (values[property.ordinal] != null) {
                    Field field = field(entity.getClass(), property.name);
                    field.setAccessible(true);
                    field.set(entity, coerce(values[property.ordinal], field.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + entityInfo.getEntityName() + " " + id, e);
        }
    }

    @SuppressWarnings("rawtypes")
    private static PropertyConverter converter(Property<?> property) throws ReflectiveOperationException {
        Constructor<? extends PropertyConverter> constructor = property.converterClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    /** Stored numbers to the field's type (booleans are stored as 0 or 1); no value is 0 for a primitive. */
    private static Object coerce(Object value, Class<?> type) {
        if (value == null && type.isPrimitive()) {
            value = 0;
        }
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }
}
