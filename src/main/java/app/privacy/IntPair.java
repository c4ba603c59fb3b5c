/*
 * Holds two mutable int fields with no logic, both starting at zero.
 */
package app.privacy;

public final class IntPair {
    public int first;
    public int second;
}
