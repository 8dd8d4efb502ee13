// Stand-in for io.objectbox.query.QueryBuilder (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/** Conditions on stored values, all of which an object must meet (and() joins them). */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(row -> Objects.equals(row.get(property.id), value));
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, row -> all.stream().allMatch(condition -> condition.test(row)));
    }
}
