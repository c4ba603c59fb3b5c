/*
 * The generic four-slot form of the merged task class (ArtemisWorker's kind/state/holder/source
 * constructor), which the contact reveal builds as kind 8 to carry the activity, the contact label
 * and the contact to its reward callback. It stands alone so the reveal compiles while
 * ArtemisWorker, which needs many missing loader classes, stays out of the build.
 */
package com.netease.yunxin.artemis.ArtemisTask;

public final class c_2 {
    public final int kind;
    public final Object state;
    public final Object holder;
    public final Object source;

    public c_2(int kind, Object state, Object holder, Object source) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
        this.source = source;
    }
}
