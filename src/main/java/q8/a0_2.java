/*
 * A thematic break (a line of three or more '-', '*' or '_').
 */
package q8;

public final class a0_2 extends b {
}
