package app.registry

/** A registered decoder: the data class it reads and the resource class it makes. */
class ListenerBase(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>, @JvmField val decoder: Any?)
