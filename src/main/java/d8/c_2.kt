/*
 * A cold stream of values: b() hands each value to the collector.
 */
package d8

interface c_2 {
    suspend fun b(collector: d)
}
