/*
 * Facts about the runtime read once: value is the number of available processors.
 */
package support;

public final class RuntimeConstants {
    public static final int value = Runtime.getRuntime().availableProcessors();
}
