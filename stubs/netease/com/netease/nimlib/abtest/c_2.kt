// Stand-in for the NIM SDK's shrunk A/B test store: e folds an experiment into the caller's found flag and latest
// update time and gives its key, c does so only for an experiment that is on, g takes the answer of an experiment fetch.
package com.netease.nimlib.abtest

import com.netease.nimlib.abtest.a.c_2 as Experiment

class c_2 {
    @JvmField var fetched = false
    @JvmField var lastError: Throwable? = null

    companion object {
        @JvmStatic
        fun e(found: BooleanArray, latest: LongArray, experiment: Experiment): Any? {
            found[0] = true
            latest[0] = maxOf(latest[0], experiment.time)
            return experiment.key
        }

        @JvmStatic
        fun c(found: BooleanArray, latest: LongArray, experiment: Experiment): Any? =
            if (experiment.enabled) e(found, latest, experiment) else null

        @JvmStatic
        fun g(store: c_2, retried: Boolean, key: String?, code: Int, error: Throwable?) {
            store.fetched = code == 200
            store.lastError = if (store.fetched) null else error
        }
    }
}
