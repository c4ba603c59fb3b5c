/*
 * A value computed on first read; i_2 and m_2 implement it.
 */
package f7

public interface b<out T> {
    public val value: T
}
