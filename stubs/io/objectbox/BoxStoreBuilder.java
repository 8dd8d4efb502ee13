// Stand-in for io.objectbox.BoxStoreBuilder (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Collects the model, the entities and the directory, then opens the BoxStore. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private String name = "objectbox";
    private File baseDirectory;
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder name(String name) {
        // Takes any name here; ObjectBox throws on a name with slashes or after directory().
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    /** As the real one: the store's files go in the app's files dir, under objectbox/NAME. */
    public BoxStoreBuilder androidContext(Object context) {
        baseDirectory = new File(((Context) context).getFilesDir(), "objectbox");
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        File dir = directory != null ? directory : baseDirectory != null ? new File(baseDirectory, name) : new File(name);
        return new BoxStore(this, dir);
    }
}
