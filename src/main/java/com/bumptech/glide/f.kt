package com.bumptech.glide

/** Builder of Glide's experiment switches: each experiment class mapped to its setting. */
class f {
    @JvmField
    val a: MutableMap<Class<*>, Any> = HashMap()
}
