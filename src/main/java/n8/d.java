/*
 * Chain entry holding node a, index b, an image flag c and links d and e; flag f starts true and g
 * starts false.
 */
package n8;

import q8.z_2;

public final class d {
    public boolean f = true;
    public boolean g = false;
    public final z_2 a;
    public final int b;
    public final boolean c;
    public final d d;
    public final e e;

    public d(z_2 node, int index, d previous, e next, boolean image) {
        this.a = node;
        this.b = index;
        this.c = image;
        this.d = previous;
        this.e = next;
    }
}
