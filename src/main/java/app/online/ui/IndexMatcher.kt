/*
 * Predicate that matches an ad placement whose beforeUserIndex equals the given index.
 */
package app.online.ui

import kotlin.jvm.functions.Function1

internal class IndexMatcher(private val index: Int) : Function1<InfoFlowPlacement, Boolean> {
    override fun invoke(p1: InfoFlowPlacement): Boolean =
        p1.beforeUserIndex == index
}
