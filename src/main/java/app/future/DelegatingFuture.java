/*
 * A future whose completion can be listened for (Guava's ListenableFuture under the name these files use).
 */
package app.future;

public interface DelegatingFuture extends com.google.common.util.concurrent.ListenableFuture {
}
