/*
 * Packs one of many screen actions into a lambda that returns a value, chosen by kind, and casts
 * target to the type that kind expects. Most kinds act on an activity, fragment or preferences
 * object and return Unit. Kind 8 returns OnlineActivity.sortType, and any unknown kind returns
 * target itself unchanged. If kind and target don't match, the call throws ClassCastException when
 * invoked.
 */
package app.ad

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.activity.OnBackPressedCallback
import app.contacts.ChatInitLambda
import app.im.SuspendActionContinuation
import app.draveno.DraveNoFragment
import com.welronix.dmg.ui.SplashActivity
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.luck.LuckShowActivity
import com.welronix.dmg.ui.message.DmgContactsActivity
import com.welronix.dmg.ui.message.MessagesActivity
import com.welronix.dmg.ui.online.OnlineActivity
import com.welronix.dmg.ui.person.PersonEditInputActivity
import com.welronix.dmg.ui.person.PersonShowActivity
import com.welronix.dmg.ui.scoop.ScoopActivity
import com.welronix.dmg.ui.theme.ThemeActivity
import com.welronix.dmg.ui.theme.ThemePublishActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ActionRunner(
    private val kind: Int,
    private val target: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (target as Ref.ObjectRef<OnBackPressedCallback?>).element?.remove()
                Log.d("[DMGAd]", "chatAdDialog dismissed")
                return Unit
            }
            1 -> {
                Log.d("[DMGAd]", "chatAdDialog reward closed confirm leave chat")
                (target as ChatInitLambda).invoke()
                return Unit
            }
            2 -> {
                // The flag is staged with apply, which updates memory at once and writes to disk
                // in the background, so later reads already see it as set.
                val sp = (target as SharedPreferences).edit().putBoolean("DMGChatMsgTipsShow", true)
                sp.apply()
                Log.d("[DMGChatSensitive]", "receive sensitive tip dismissed forever")
                return Unit
            }
            3 -> {
                val target = target as SplashActivity
                // startedFlow makes this run only once: a second invoke after the flow has begun
                // launches nothing.
                if (!target.startedFlow) {
                    target.startedFlow = true
                    target.scope.launch(block = SuspendActionContinuation(target, null, 1))
                }
                return Unit
            }
            4 -> {
                val homeActivity = target as HomeActivity
                // Fine and coarse location are asked for in one request, and the result comes back
                // to the activity tagged with request code 1001.
                homeActivity.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), 1001)
                return Unit
            }
            5 -> {
                (target as DraveNoFragment).scheduleAutoScroll()
                return Unit
            }
            6 -> {
                (target as LuckShowActivity).finish()
                return Unit
            }
            7 -> {
                val context = target as MessagesActivity
                context.startActivity(Intent(context, DmgContactsActivity::class.java))
                return Unit
            }
            8 -> {
                // Returns the current sort type instead of Unit, so callers must cast the result.
                return (target as OnlineActivity).sortType
            }
            9 -> {
                val activity = target as PersonEditInputActivity
                activity.submitInput()
                return Unit
            }
            10 -> {
                (target as PersonShowActivity).finish()
                return Unit
            }
            11 -> {
                val scoopActivity = target as ScoopActivity
                scoopActivity.startActivity(Intent(scoopActivity, ConfigActivity::class.java))
                return Unit
            }
            12 -> {
                val target = target as ThemeActivity
                val intent = Intent(target, ThemePublishActivity::class.java)
                // The screen is launched through resultLauncher so the publish screen's result
                // returns to ThemeActivity.
                target.resultLauncher.launch(intent)
                return Unit
            }
            else -> {
                // Unknown kinds act as an identity and hand back target.
                return target
            }
        }
    }
}
