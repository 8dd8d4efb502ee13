// Stand-in for io.objectbox.BoxStore (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

/**
 * The store: one table per entity (rows of property id to value, by object id), kept in memory and
 * written to the file {@value #DATA_FILE} in the store's directory on every committed write, so that a
 * store opened again on the same directory reads what was put. Writes are serialized, as ObjectBox's.
 */
public class BoxStore implements Closeable {
    static final String DATA_FILE = "data.ser";
    /** PropertyFlags.ID_SELF_ASSIGNABLE: the code may put a new object under an id of its own. */
    static final int ID_SELF_ASSIGNABLE = 128;
    private static final Set<String> openDirectories = Collections.synchronizedSet(new HashSet<>());

    private final File directory;
    private final String canonicalPath;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Set<String> assignableIds = new HashSet<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private volatile Map<String, Table> tables;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder, File directory) {
        Map<String, Map<String, int[]>> model = ModelBuilder.readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            Map<String, int[]> modelProperties = model.get(info.getDbName());
            if (modelProperties == null) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                int[] idAndFlags = modelProperties.get(property.dbName);
                if (idAndFlags == null || idAndFlags[0] != property.id) {
                    throw new IllegalStateException(property + " of " + info.getDbName() + " does not match the model");
                }
                if (property.isId && (idAndFlags[1] & ID_SELF_ASSIGNABLE) != 0) {
                    assignableIds.add(info.getDbName());
                }
            }
            entityInfos.put(info.getEntityClass(), info);
        }
        this.directory = directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create directory: " + directory);
        }
        try {
            canonicalPath = directory.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!openDirectories.add(canonicalPath)) {
            throw new IllegalStateException("Another BoxStore is still open for this directory: " + canonicalPath);
        }
        tables = load();
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(c);
            if (info == null) {
                throw new IllegalArgumentException(c + " is not a known entity");
            }
            return new Box<>(this, info);
        });
    }

    /** Runs the work in one write transaction, or in the caller's when one is already running. */
    public void runInTx(Runnable runnable) {
        write(tx -> {
            runnable.run();
            return null;
        });
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            openDirectories.remove(canonicalPath);
        }
    }

    <R> R write(Function<Transaction, R> work) {
        Transaction tx = activeTx.get();
        if (tx != null) {
            return work.apply(tx);
        }
        checkOpen();
        writeLock.lock();
        tx = new Transaction(this, false);
        activeTx.set(tx);
        try {
            R result = work.apply(tx);
            tx.commit();
            return result;
        } finally {
            activeTx.remove();
            tx.close();
            writeLock.unlock();
        }
    }

    <R> R read(Function<Transaction, R> work) {
        Transaction tx = activeTx.get();
        if (tx != null) {
            return work.apply(tx);
        }
        checkOpen();
        tx = new Transaction(this, true);
        try {
            return work.apply(tx);
        } finally {
            tx.close();
        }
    }

    boolean isIdAssignable(String entityName) {
        return assignableIds.contains(entityName);
    }

    Table committedTable(String entityName) {
        Table table = tables.get(entityName);
        return table != null ? table : new Table();
    }

    void commit(Map<String, Table> changed) {
        Map<String, Table> next = new HashMap<>(tables);
        next.putAll(changed);
        save(next);
        tables = next;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Table> load() {
        // Only data.ser is read; a data.mdb written by ObjectBox itself is ignored, so its objects
        // do not appear.
        File file = new File(directory, DATA_FILE);
        if (!file.exists()) {
            return new HashMap<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<String, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private void save(Map<String, Table> data) {
        File file = new File(directory, DATA_FILE);
        File temp = new File(directory, DATA_FILE + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(new HashMap<>(data));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + temp, e);
        }
        try {
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    /** The objects of one entity: object id to (property id to stored value). */
    static final class Table implements Serializable {
        private static final long serialVersionUID = 1L;
        long lastId;
        final TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();

        Table copy() {
            Table copy = new Table();
            copy.lastId = lastId;
            copy.rows.putAll(rows);
            return copy;
        }

        long put(long id, HashMap<Integer, Object> row, boolean idAssignable) {
            if (id == 0) {
                id = ++lastId;
            } else if (id > lastId) {
                if (!idAssignable) {
                    // as ObjectBox: an id that the store did not give out is refused unless the model allows it
                    throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                            + " (vs. " + (lastId + 1) + "). Use ID 0 (zero) to insert new entities.");
                }
                lastId = id;
            }
            rows.put(id, row);
            return id;
        }
    }
}
