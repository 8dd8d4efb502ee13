// Stand-in for io.objectbox.Transaction (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * A read or write transaction. A write transaction works on copies of the tables that it changes;
 * commit() hands them to the store, which writes them to its directory.
 */
public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    private final Map<String, BoxStore.Table> changed = new HashMap<>();
    private boolean closed;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    BoxStore.Table table(String entityName, boolean forWrite) {
        BoxStore.Table table = changed.get(entityName);
        if (table != null) {
            return table;
        }
        table = store.committedTable(entityName);
        if (forWrite) {
            if (readOnly) {
                throw new IllegalStateException("Cannot write in a read transaction");
            }
            table = table.copy();
            changed.put(entityName, table);
        }
        return table;
    }

    /**
     * This stub does nothing when commit() or abort() is called after close(); ObjectBox's
     * Transaction throws IllegalStateException on a closed transaction.
     */
    public void commit() {
        if (!readOnly && !changed.isEmpty()) {
            store.commit(changed);
        }
        changed.clear();
    }

    public void abort() {
        changed.clear();
    }

    @Override
    public void close() {
        closed = true;
        changed.clear();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    public BoxStore getStore() {
        return store;
    }
}
