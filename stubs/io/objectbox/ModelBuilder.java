// Stand-in for io.objectbox.ModelBuilder (ObjectBox), used on Arm where ObjectBox's native library is not served.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the model (entities and their property ids) that BoxStoreBuilder takes as bytes. The stand-in's
 * bytes are its own format: BoxStore reads them back with {@link #readModel(byte[])}.
 */
public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();

    /**
     * This and lastIndexId and lastRelationId ignore their arguments in this stub, unlike
     * ObjectBox's ModelBuilder, which writes the last ids and uids into the model it builds.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.type);
                    out.writeInt(property.id);
                    out.writeInt(property.flags);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Entity name to (property name to {property id, flags}), read from the bytes of {@link #build()}. */
    static Map<String, Map<String, int[]>> readModel(byte[] model) {
        Map<String, Map<String, int[]>> entities = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            for (int e = in.readInt(); e > 0; e--) {
                String name = in.readUTF();
                in.readInt();
                Map<String, int[]> properties = new LinkedHashMap<>();
                for (int p = in.readInt(); p > 0; p--) {
                    String propertyName = in.readUTF();
                    in.readInt();
                    properties.put(propertyName, new int[]{in.readInt(), in.readInt()});
                }
                entities.put(name, properties);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a model built by ModelBuilder", e);
        }
        return entities;
    }

    public class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        int id;

        EntityBuilder(String name) {
            this.name = name;
        }

        /**
         * The uid is dropped here and only the id reaches the built bytes, whereas ObjectBox's
         * EntityBuilder keeps both in the model.
         */
        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        /**
         * This and flags(int) ignore their arguments in this stub; ObjectBox's EntityBuilder
         * writes them into the entity's model.
         */
        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String name;
        final int type;
        int id;
        int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        /**
         * The uid is dropped here and only the id is written, whereas ObjectBox's PropertyBuilder
         * keeps both.
         */
        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
