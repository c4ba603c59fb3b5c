/*
 * A yes/no test on one value (Guava's Predicate under the name these files use).
 */
package functions;

public interface DynamicCallbacks extends com.google.common.base.Predicate {
}
