/*
 * Routes a single-argument callback to one of several behaviours chosen by kind, with target
 * holding the object that behaviour acts on, so one class can stand in for many different lambdas.
 * invoke casts target and the argument to the types its kind expects, and a mismatched cast fails
 * at run time. Most branches return Unit. Kind 1 yields a String, kind 7 yields a Boolean, and any
 * kind outside 0 to 8 returns the substring of target over the given IntRange. The secondary
 * constructor fixes kind at 4 to wrap a two-argument function.
 */
package app.channel

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.circle.ThemeListFragment
import app.coroutines.CancellableContinuation
import app.taskdistribution.TaskHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.ThemeTopicItem
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.ui.auth.RealAuthVideoActivity
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.theme.ThemeDetailActivity
import com.luck.picture.lib.entity.LocalMedia

class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    constructor(function: Function2<*, *, *>) : this(4, function)

    override fun invoke(p1: Any?): Any? {
        val p = target
        return when (kind) {
            0 -> {
                (p as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            // Kind 1 renders one element of a collection. An element that is the collection itself
            // prints as a placeholder instead of recursing into its own toString.
            1 -> if (p1 === p) "(this Collection)" else p1.toString()
            2 -> {
                p as RealAuthVideoActivity
                p1 as OnBackPressedCallback
                // A back press during a recording stops it with false. Otherwise the activity
                // tears down and finishes. The callback argument is only cast and is never used.
                if (p.recording != null) {
                    p.stopRecording(false)
                } else {
                    p.teardownAndFinish()
                }
                Unit
            }
            3 -> {
                (p as TaskHandler).release()
                Unit
            }
            4 -> {
                val checked = p1 as Boolean
                (p as Function2<Any?, Boolean, Unit>).invoke(DmgConfigManager.config, checked)
                DmgConfigManager.save()
                Unit
            }
            5 -> {
                val media = p1 as LocalMedia?
                p as CompletePersonAvatarActivity
                // A null media means the picker returned nothing, so the default avatar is
                // applied.
                if (media == null) {
                    Log.w(TAG, "pickAvatar cancelled -> default")
                    p.applyDefaultAvatar(true)
                } else {
                    // Choosing real media clears every default-avatar field first, so no default
                    // state is left beside the selected media.
                    p.usingDefaultAvatar = false
                    p.defaultAssetName = ""
                    p.defaultAvatarPath = ""
                    p.selectedMedia = media
                    p.hasSelectedMedia = true
                    p.changeBadgeView.visibility = View.VISIBLE
                    val thumbOrPath = CompletePersonAvatarActivity.resolveMediaPath(media)
                    // A blank resolved path also falls back to the default avatar.
                    if (thumbOrPath.isBlank()) {
                        p.applyDefaultAvatar(true)
                    } else {
                        // Content URIs are loaded as Uri, everything else as the plain path string
                        val model: Any = if (thumbOrPath.startsWith("content://")) {
                            Uri.parse(thumbOrPath)
                        } else {
                            thumbOrPath
                        }
                        Glide.with(p)
                            .load(model)
                            .apply(RequestOptions().transform(CircleCrop()))
                            .into(p.portraitView)
                    }
                }
                Unit
            }
            6 -> {
                val userId = p1 as String
                p as OnlineActivity
                val adapter = p.adapter
                val ads = adapter.adItems
                val users = adapter.users

                // Example: with users [A, B, C], removing B gives index 1. Ads before user 1 are
                // dropped, and an ad before user 2 becomes 1, which matches C's new position.
                val index = users.indexOfFirst { it.userId == userId }
                if (index >= 0) {
                    users.removeAt(index)
                    // layoutInfos is removed at the same index, so it must stay parallel to users.
                    adapter.layoutInfos.removeAt(index)
                    ads.removeAll { ad -> ad.beforeUserIndex == index }
                    // Shift the remaining ads so they keep pointing at the same users
                    for (ad in ads) {
                        if (ad.beforeUserIndex > index) ad.beforeUserIndex--
                    }
                    adapter.notifyDataSetChanged()
                }
                // This runs even when no user matched, so the empty view is refreshed on every
                // call.
                OnlineActivity.updateEmptyView(p)
                Unit
            }
            7 -> {
                val item = p1 as DravenoItem
                // Kind 7 is a predicate that is true when the item's resolved user id equals the
                // id held in target.
                item.resolvedUserId() == p as String
            }
            8 -> {
                val item = p1 as ThemeTopicItem
                val ctx = (p as ThemeListFragment).requireContext()
                val intent = Intent(ctx, ThemeDetailActivity::class.java).apply {
                    // Null circle fields are sent as empty strings, so the detail screen always
                    // receives both extras.
                    putExtra("circleId", item.circleId ?: "")
                    putExtra("circleName", item.circleName ?: "")
                }
                ctx.startActivity(intent)
                Unit
            }
            else -> (p as CharSequence).substring(p1 as IntRange)
        }
    }

    companion object {
        private const val TAG = "[DMGCompleteProfile]"
    }
}
