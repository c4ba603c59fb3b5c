/*
 * A yes/no test on one value (Guava's Predicate under the name these files use).
 */
package base;

public interface Predicate extends com.google.common.base.Predicate {
}
