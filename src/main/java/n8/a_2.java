/*
 * Result of continuing a block on a line: the index (a) or column (b) to go on from, -1 where
 * unset, and whether the block ends here (c).
 */
package n8;

public final class a_2 {
    public final int a;
    public final int b;
    public final boolean c;

    public a_2(int index, int column, boolean finalize) {
        this.a = index;
        this.b = column;
        this.c = finalize;
    }

    public static a_2 a(int index) {
        return new a_2(index, -1, false);
    }
}
