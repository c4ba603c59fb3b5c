/*
 * Block parser whose behaviour is chosen by kind: kind 1 builds an a0_2 block and any other kind
 * an h_2 block, and the overrides switch on the same kind to decide their answers.
 */
package n8;

import q8.a0_2;

public final class f extends s8.a_2 {
    public final int a;
    public final q8.b b;

    public f(int kind) {
        a = kind;
        // The block is fixed here once per instance and later returned by e().
        switch (kind) {
            case 1:
                b = new a0_2();
                return;
            default:
                b = new q8.h_2();
        }
    }

    private final void i(CharSequence sequence) {}

    @Override
    public void a(CharSequence sequence) {
        int kind = this.a;
    }

    @Override
    public boolean b(q8.b block) {
        // Kind 0 accepts any child block; other kinds defer to the superclass.
        switch (a) {
            case 0:
                return true;
            default:
                return super.b(block);
        }
    }

    @Override
    public final q8.b e() {
        switch (a) {
            case 0:
                return (q8.h_2) b;
            default:
                return (a0_2) b;
        }
    }

    @Override
    public boolean f() {
        // Kind 0 always answers true; other kinds use the superclass answer.
        switch (a) {
            case 0:
                return true;
            default:
                return super.f();
        }
    }

    @Override
    public final a_2 h(g_2 state) {
        // Only kind 0 continues, through a_2.a with state.b_4; every other kind returns null.
        switch (a) {
            case 0:
                return a_2.a(state.b_4);
            default:
                return null;
        }
    }
}
