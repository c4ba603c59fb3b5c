/*
 * A block node of a markdown document.
 */
package q8;

public abstract class b {
}
