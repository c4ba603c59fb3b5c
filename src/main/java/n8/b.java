/*
 * Block parser that continues on a line when the '>' marker is found at state.e with state.g below
 * 4, consuming that marker and one following space or tab.
 */
package n8;

public final class b extends s8.a_2 {
    public final q8.c_2 a = new q8.c_2();

    public static boolean i(g_2 state, int index) {
        CharSequence line = state.a_5;
        // False when g is 4 or more, or when index is at or past the line end.
        return state.g < 4 && index < line.length() && line.charAt(index) == '>';
    }

    @Override
    public final q8.b e() {
        return a;
    }

    @Override
    public final a_2 h(g_2 state) {
        int index = state.e;
        if (i(state, index)) {
            // Example: c 2 and g 1 give column 3; the result moves to 4, or to 5 when a space or
            // tab follows.
            int column = state.c + state.g;
            int newColumn = column + 1;
            CharSequence line = state.a_5;
            index++;
            // A single space or tab after the marker belongs to the marker.
            if (index < line.length()) {
                char charAt = line.charAt(index);
                if (charAt == '\t' || charAt == ' ') {
                    newColumn = column + 2;
                }
            }
            return new a_2(-1, newColumn, false);
        }
        // Null means the line does not continue this block.
        return null;
    }
}
