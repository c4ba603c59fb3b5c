package app.core

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** A cache-write lock for one key and how many threads want it. */
class LockEntry {
    @JvmField val lock: Lock = ReentrantLock()
    @JvmField var interestedThreads = 0
}
