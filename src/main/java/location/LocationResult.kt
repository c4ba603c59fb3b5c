package location

/**
 * 单次定位结果（经纬度与省市）。
 */
data class LocationResult(
    val latitude: String,
    val longitude: String,
    val province: String,
    val city: String,
)
