/*
 * A block quote ('>' lines).
 */
package q8;

public final class c_2 extends b {
}
