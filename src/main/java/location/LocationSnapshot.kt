package location

/**
 * 最近一次拿到的位置（经纬度与省市）。
 */
data class LocationSnapshot(
    val latitude: String,
    val longitude: String,
    val province: String,
    val city: String,
)
