/*
 * Where the block parsers stand on the current line: the line (a_5), index (b_4) and column (c),
 * and, after d(), the next non-space index (e) and the indent up to it (g), tabs to multiples of 4.
 */
package n8;

public final class g_2 {
    public CharSequence a_5;
    public int b_4;
    public int c;
    public int e;
    public int g;

    public void d() {
        int i = b_4;
        int cols = c;
        while (i < a_5.length()) {
            char ch = a_5.charAt(i);
            if (ch == ' ') {
                cols++;
            } else if (ch == '\t') {
                cols += 4 - (cols % 4);
            } else {
                break;
            }
            i++;
        }
        e = i;
        g = cols - c;
    }
}
