/*
 * The answer a list operation's prepare gives when its condition no longer holds (kotlinx's
 * CONDITION_FALSE symbol): an AdListenerAdapter of kind 9, which prints as <CONDITION_FALSE>.
 */
package app.coroutines

import ads.AdListenerAdapter
import internals.CoroutineInternals

private val conditionFalse = AdListenerAdapter(9, "CONDITION_FALSE")

val CoroutineInternals.CONDITION_FALSE: AdListenerAdapter
    get() = conditionFalse
