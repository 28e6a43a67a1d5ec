/*
 * Holds a name and a property map as public final fields, and compares, hashes and prints
 * descriptors by both; of builds one whose map is empty.
 */
package app.model;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        if (name.equals(other.name) && properties.equals(other.properties)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching equals, so descriptors that are equal always hash
        // alike.
        return properties.hashCode() + (name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(name);
        sb.append(", properties=");
        // Only the map's values are printed, not its keys.
        sb.append(properties.values());
        sb.append("}");
        return sb.toString();
    }
}
