// Stand-in for the NIM SDK's abortable pending-call handle.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
