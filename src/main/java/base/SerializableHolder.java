/*
 * Supplies a value on demand (Guava's Supplier under the name these files use).
 */
package base;

public interface SerializableHolder extends com.google.common.base.Supplier {
}
