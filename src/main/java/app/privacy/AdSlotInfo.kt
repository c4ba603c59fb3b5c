package app.privacy

/** A slot's custom-adapter settings: the extras map the server attached to the slot. */
class AdSlotInfo(private val extras: Map<String, Any?>?) {
    fun extras(): Map<String, Any?>? = extras
}
