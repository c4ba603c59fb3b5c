/*
 * The shared dispatchers.
 */
package app.coroutines;

import scheduling.DefaultDispatcher;

/**
 * Holds one DefaultDispatcher, created at class load, for callers to share.
 */
public final class DispatcherRegistry {
    public static final DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
}
