/*
 * Base of a markdown block parser: e() gives the block being built, h() tries to continue it on the
 * current line (null when it can't); a container accepts child blocks, a leaf takes lines.
 */
package s8;

import n8.g_2;

public abstract class a_2 {
    public void a(CharSequence line) {
    }

    public boolean b(q8.b block) {
        return false;
    }

    public abstract q8.b e();

    public boolean f() {
        return false;
    }

    public abstract n8.a_2 h(g_2 state);
}
