// Stand-in for io.objectbox.query.Query (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox.query;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;

/** A built query: finds the objects, in id order, whose stored values meet its conditions. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> test;

    Query(Box<T> box, Predicate<Map<Integer, Object>> test) {
        this.box = box;
        this.test = test;
    }

    public T findFirst() {
        List<T> found = box.internalRead(cursor -> cursor.internalFind(test, 1));
        return found.isEmpty() ? null : found.get(0);
    }
}
