/*
 * Checks and requests PictureSelector permissions. When every requested permission is media or
 * storage related, the group collapses to one image-read check chosen by SDK level. Any other mix
 * is checked permission by permission. Missing permissions are requested through
 * `ImageLoader.requestWithPurpose`. The caller's original array is always passed along, so `call`
 * reports back the same array it asked for.
 */
package app.photo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ad.DialogAction
import app.dialog.DmgActionFunction
import app.dialog.ImageLoader
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/**
 * 相册/相机权限拦截器。
 */
object PermissionsInterceptor : OnPermissionsInterceptListener {

    /**
     * Membership works by string comparison, so names that don't exist on older SDKs can still be
     * listed safely.
     */
    private val MEDIA_PERMISSIONS = setOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
    )

    /**
     * 判断是否已获得媒体权限。
     * Android 14+: READ_MEDIA_IMAGES 拒绝但 VISUAL_USER_SELECTED 已授予时也视为已授权。
     */
    private fun hasStoragePermission(context: Context): Boolean {
        // Below SDK 33 only READ_EXTERNAL_STORAGE counts; WRITE_EXTERNAL_STORAGE is never checked.
        // On SDK 34, denied images but granted user-selected access returns true; on SDK 33
        // user-selected access is ignored.
        val sdk = Build.VERSION.SDK_INT
        return if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED ||
                (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    ) == PackageManager.PERMISSION_GRANTED)
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 通过 [ImageLoader] 发起带用途说明的权限请求。
     */
    private fun requestStoragePermission(
        fragment: Fragment,
        permissionArray: Array<String>,
        originalArray: Array<String>,
        call: OnRequestPermissionListener,
    ) {
        // `requireContext` throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        Log.i("[DMGPermRationale]", "photo requestWithPurpose size=${permissionArray.size}")
        // Both actions receive `call` and `originalArray`; they are built with the codes 1 and 2
        // respectively.
        ImageLoader.requestWithPurpose(ctx,
            permissionArray,
            DmgActionFunction(fragment, permissionArray, call, originalArray, 1),
            DialogAction(2, call, originalArray),
        )
    }

    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
        // An empty request counts as already granted.
        if (permissionArray.isEmpty()) return true
        // 相册相关请求均为媒体/存储权限, 不按 PictureSelector 默认定义的权限组拆开判定
        return if (permissionArray.all { it in MEDIA_PERMISSIONS }) {
            // Only one permission is actually checked here: for example, READ_MEDIA_VIDEO on SDK
            // 33 is judged by READ_MEDIA_IMAGES alone.
            hasStoragePermission(fragment.requireContext())
        } else {
            permissionArray.all {
                ContextCompat.checkSelfPermission(fragment.requireContext(),
                    it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    override fun requestPermission(
        fragment: Fragment,
        permissionArray: Array<String>,
        call: OnRequestPermissionListener,
    ) {
        // Any permission outside the media set sends the whole array as requested; for example,
        // [CAMERA, READ_MEDIA_IMAGES] is requested unchanged.
        if (permissionArray.any { it !in MEDIA_PERMISSIONS }) {
            // `copyOf` makes the array being requested a separate array object from the one
            // reported back to `call`.
            requestStoragePermission(fragment, permissionArray.copyOf(), permissionArray, call)
            return
        }
        // When access is already granted, the callback runs at once with no rationale dialog.
        if (hasStoragePermission(fragment.requireContext())) {
            call.onCall(permissionArray, true)
            return
        }
        // Only one permission is requested, chosen by SDK level, no matter how many media
        // permissions the caller listed.
        val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        requestStoragePermission(fragment, storage, permissionArray, call)
    }
}
