/*
 * Reads the device's most recent cached position, formats it as fixed-precision coordinate
 * strings, adds a province and city from reverse geocoding, and sends the result to the server.
 * fetchLocation produces a LocationSnapshot or null. uploadLocation accepts that snapshot, null
 * included, first hands the coordinates to DmgCommonHttp and then calls
 * DmgSerInterface.updateUserLocation. loadSavedLocation rebuilds a snapshot from DmgPrefs. Apart
 * from one shared main-thread coroutine scope, the object keeps no state.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.network.DmgCommonHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale

/**
 * 定位 + 逆地理 + 位置上报。
 *
 *  1. [fetchLocation]：读取本地最新定位并逆地理解析出 `{lat, lng, province, city}`。
 *     无权限或无定位时返回 `null`。
 *
 *  2. [uploadLocation]：把经纬度配置到 [DmgCommonHttp]，再经 [DmgSerInterface.updateUserLocation] 上报；
 *     上报失败只记录日志。
 *
 *  3. [loadSavedLocation]：从 prefs 读已缓存的经纬度/省市。
 *
 * 定位实现：用 [LocationManager] 取各 provider 中时间最新的已知定位，
 * 之后用 [Geocoder] 逆地理得到省/市。若没有任何本地定位缓存则返回 null。
 */
object LocationHelper {

    /**
     * Uses a SupervisorJob, so a failing child coroutine does not cancel the others started in
     * this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 读取最近一次已知位置（gps/network/passive 缓存）并逆地理解析省市。
     * 无定位权限或没有任何已知定位时返回 null。
     */
    fun fetchLocation(context: Context): LocationSnapshot? {
        // Either the fine or the coarse grant is enough; the method returns null only when both
        // are denied.
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            Log.w("[DMGLocation]", "location permission not granted")
            return null
        }
        // Returns null when the system service is missing or is not a LocationManager.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val providers = arrayOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        )
        // Each provider is queried on its own, and any exception becomes null, so one failing
        // provider does not stop the others. The fix with the largest time wins, whatever its
        // accuracy. For example, a gps fix at time 1000 and a network fix at 5000 give the network
        // fix.
        val best = providers.mapNotNull {
            runCatching { lm.getLastKnownLocation(it) }.getOrNull()
        }.maxByOrNull { it.time } ?: return null

        // Locale.US forces a dot as the decimal separator and six decimals, so 39.9042 becomes
        // "39.904200".
        val latitude = String.format(Locale.US, "%.6f", best.latitude)
        val longitude = String.format(Locale.US, "%.6f", best.longitude)
        // Geocoding runs on the calling thread. If it fails, province and city are empty strings,
        // but the snapshot is still returned.
        val (province, city) = reverseGeocode(context, best.latitude, best.longitude)
        Log.d(
            "[DMGLocation]",
            "location obtained lat=$latitude lon=$longitude city=$city"
        )
        return LocationSnapshot(latitude, longitude, province, city)
    }

    /**
     * 上报位置：先把经纬度配置到 [DmgCommonHttp]，再调用 [DmgSerInterface.updateUserLocation]。
     * 上报失败只记录日志。
     */
    suspend fun uploadLocation(snapshot: LocationSnapshot?) {
        // A null snapshot gives four empty strings, and these are still configured and uploaded.
        val latitude = snapshot?.latitude.orEmpty()
        val longitude = snapshot?.longitude.orEmpty()
        val province = snapshot?.province.orEmpty()
        val city = snapshot?.city.orEmpty()

        // 把经纬度配置到 DmgCommonHttp
        DmgCommonHttp.configLocation(latitude, longitude)

        // Any Exception from the upload is logged and swallowed, so the caller never sees a
        // failure.
        try {
            DmgSerInterface.updateUserLocation(latitude, longitude, province, city)
            Log.d("[DMGLocation]", "updateUserLocation ok city=$city")
        } catch (e: Exception) {
            Log.w("[DMGLocation]", "updateUserLocation failed: ${e.message}")
        }
    }

    /**
     * 读取已缓存的定位（经纬度与省市）。经纬度任一为空时返回 null。
     */
    fun loadSavedLocation(prefs: DmgPrefs): LocationSnapshot? {
        // Both coordinates are trimmed and must be non-empty. Province and city are taken as
        // stored, without trimming, and may be empty.
        val lat = prefs.userLatitude.orEmpty().trim()
        val lon = prefs.userLongitude.orEmpty().trim()
        if (lat.isEmpty() || lon.isEmpty()) return null
        return LocationSnapshot(
            latitude = lat,
            longitude = lon,
            province = prefs.userProvince.orEmpty(),
            city = prefs.userCity.orEmpty(),
        )
    }

    /**
     * Returns a (province, city) pair, with Chinese-locale names, from at most one address. Both
     * are empty when no Geocoder backend exists, nothing is found, or the lookup throws.
     */
    private fun reverseGeocode(context: Context, lat: Double, lng: Double): Pair<String, String> {
        if (!Geocoder.isPresent()) return "" to ""
        return runCatching {
            val list = Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1).orEmpty()
            // return@runCatching leaves only the lambda, giving an empty pair rather than an
            // exception.
            val first: Address = list.firstOrNull() ?: return@runCatching "" to ""
            val province = first.adminArea.orEmpty().trim()
            // A blank locality falls back to the province, so adminArea "X" with no locality gives
            // ("X", "X").
            val city = first.locality.orEmpty().trim().ifEmpty { province }
            province to city
        }.getOrElse {
            Log.w("[DMGLocation]", "reverseGeocode failed", it)
            "" to ""
        }
    }
}
