package com.lorradex.callback;

import android.util.SparseArray;

import java.util.function.Function;

/** Handlers used when a sender is given none. */
public final class DefaultHandlers {
    /** Accepts every message and answers nothing. */
    public static final Function<SparseArray<Object>, Object> DEFAULT = message -> null;

    private DefaultHandlers() {}
}
