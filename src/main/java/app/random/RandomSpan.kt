/*
 * Hands JavaRandomBase whatever Random randomPool returns, fetched again on every access.
 */
package app.random

import java.util.Random
import s.f

/**
 * 每次从 randomPool 取得当前使用的 Random。
 */
internal class RandomSpan : JavaRandomBase() {
    private val randomPool = f(4)
    override fun getRandom(): Random = randomPool.get()
}
