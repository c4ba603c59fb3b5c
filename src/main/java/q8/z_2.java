/*
 * A run of plain text inline in a block; a is its literal.
 */
package q8;

public final class z_2 {
    public String a;
}
