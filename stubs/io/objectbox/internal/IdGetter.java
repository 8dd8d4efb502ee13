// Stand-in for io.objectbox.internal.IdGetter (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox.internal;

/** Reads an entity's id; the generated EntityInfo classes implement it. */
public interface IdGetter<T> {
    long getId(T object);
}
