/*
 * Defers a call that takes a target object and two int values, chosen by the selector. The ints
 * are kept as primitive fields, so they are stored without boxing, and run() passes them in the
 * order given to the constructor.
 */
package androidx.camera.core.processing;

import com.netease.nimlib.chatroom.a.a_2;

public final class l_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * The selector comes last; first and second go to b and c unchanged.
     */
    public l_2(Object target, int first, int second, int id) {
        this.a = id;
        this.d = target;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            ((SurfaceEdge) this.d).updateTransformation(this.b, this.c);
        } else if (i == 1) {
            a_2.b((a_2) this.d, this.b, this.c);
        } else {
            com.netease.nimlib.v2.chatroom.c.a_2.d((com.netease.nimlib.v2.chatroom.c.a_2) this.d, this.b, this.c);
        }
    }
}
