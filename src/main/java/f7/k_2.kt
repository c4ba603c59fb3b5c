/*
 * Marks a lazy value that has not been computed yet; compared by identity.
 */
package f7

internal object k_2
