/*
 * Linked record of delimiter character b with text node a, can-open and can-close flags, the link
 * e given at construction and a settable link f; g and h both start at 1.
 */
package n8;

import q8.z_2;

public final class e {
    public e f;
    public int g = 1;
    public int h = 1;
    public final z_2 a;
    public final char b;
    public final boolean c;
    public final boolean d;
    public e e;

    public e(z_2 text, char character, boolean canOpen, boolean canClose, e previous) {
        this.a = text;
        this.b = character;
        this.c = canOpen;
        this.d = canClose;
        this.e = previous;
    }
}
