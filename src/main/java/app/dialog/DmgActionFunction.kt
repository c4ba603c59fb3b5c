/*
 * Wraps one of three deferred actions as a zero-argument function, so it can be passed wherever a
 * () -> Unit is expected. The constructor stores payload, context and callback without their real
 * types, and invoke() casts them according to mode. Mode 0 launches an AlbumItem coroutine in the
 * owner's lifecycle scope. Mode 1 asks PermissionChecker for permissions on a Fragment owner. Any
 * other mode opens a chat whose extension map is built from a DravenoItem. Argument types must
 * match the mode, because a mismatch only throws ClassCastException when invoke runs.
 */
package app.dialog

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.TaggedHolder
import app.im.ChatExtMapTokenCopy
import app.im.ChatLauncher
import app.im.JsonUtils
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.data.DravenoUser
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.permissions.PermissionChecker
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * 树洞页相关「无参」回调的统一入口。
 *
 * - mode 0：在 [owner] 的 lifecycleScope 中启动 [AlbumItem]（URL、Context、完成回调）
 * - mode 1：以 [owner]（[Fragment]）请求 [payload] 中的权限
 * - 其他：打开树洞单聊（owner 为 [FragmentActivity]；[context] 为可空的 [DravenoUser]；[callback] 为 [DravenoItem]）
 */
class DmgActionFunction(
    owner: Any,
    /* mode 0：URL；mode 1：权限数组；mode 2：profileToken */
    @JvmField val payload: Serializable,
    /* mode 0：起始 Context；mode 1：[OnRequestPermissionListener]；mode 2：[DravenoUser]（可空） */
    @JvmField val context: Any?,
    /* mode 0：完成回调；mode 1：权限数组；mode 2：[DravenoItem] */
    @JvmField val callback: Serializable?,
    /** 0=启动协程，1=请求权限，2=树洞聊天 */
    @JvmField val mode: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * The cast runs at construction, so an owner that is not a LifecycleOwner fails at once in
     * every mode, before the mode-specific Fragment or FragmentActivity cast.
     */
    @JvmField
    val owner: LifecycleOwner = owner as LifecycleOwner

    /**
     * Constructor for mode 0. Because callback must be Serializable, the cast requires afterOcr to
     * be a Lambda instance.
     */
    constructor(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        afterOcr: () -> Unit
    ) : this(
        owner = owner,
        payload = url,
        context = context,
        callback = afterOcr as Lambda<*>,
        mode = 0
    )

    override fun invoke() {
        when (mode) {
            0 -> owner.lifecycleScope.launch(
                block = AlbumItem(
                    payload as String,
                    context as Context,
                    callback as () -> Unit,
                    null
                )
            )

            // Tag 15 bundles the listener taken from context with the permission array from
            // callback, so both payload and callback are expected to be arrays of permission
            // names.
            1 -> PermissionChecker.getInstance().requestPermissions(
                owner as Fragment,
                payload as Array<String>,
                TaggedHolder(15, context as OnRequestPermissionListener, callback as Array<String>)
            )

            else -> {
                val activity = owner as FragmentActivity
                val profileToken = payload as String
                // A null user leaves both nickname and avatar null for startChat.
                val user = context as DravenoUser?
                val userNickname = user?.userNickName
                val userAvatar = user?.userAvatar
                val item = callback as DravenoItem
                val type = ChatExtMapTokenCopy().type
                // Round-trips the item through Gson JSON into a Map, so each serialized field of
                // the DravenoItem becomes an ext entry.
                val map: Map<String, Any?>? = JsonUtils.gson.fromJson(JsonUtils.gson.toJson(item), type)
                // A null parse result falls back to an empty map, so ext is never null.
                val ext = LinkedHashMap<String, Any?>(map ?: LinkedHashMap<String, Any?>())
                // Set after the copy, so this marker overrides any item field with the same name.
                ext["draveNoChat"] = "1"
                ChatLauncher.startChat(
                    activity,
                    profileToken,
                    userNickname,
                    userAvatar,
                    @Suppress("UNCHECKED_CAST") (ext as Map<String, Any>)
                )
            }
        }
    }
}
