package primitives

/** Fixed-size List view of array from start until end, without copying; c_2.Q copies that slice back. */
class IntArrayView(@JvmField val array: IntArray, @JvmField val start: Int, @JvmField val end: Int) :
    AbstractList<Int>(), RandomAccess {
    override val size: Int
        get() = end - start

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) must be less than size ($size)")
        return array[start + index]
    }
}
