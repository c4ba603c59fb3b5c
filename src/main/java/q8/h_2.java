/*
 * The document, the root block of a parsed markdown text.
 */
package q8;

public final class h_2 extends b {
}
