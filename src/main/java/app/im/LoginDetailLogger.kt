/*
 * Logs connection-level login events under the [DMGKickTrace] tag. On a failure or a disconnect it
 * also asks NimAccountLogin to log a login snapshot, labelled with the event name.
 */
package app.im

import android.util.Log
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType

class LoginDetailLogger : V2NIMLoginDetailListener {
    /**
     * Each failure path writes its own log line first and then takes the snapshot, so the code and
     * description come before the snapshot output.
     */
    override fun onConnectFailed(error: V2NIMError) {
        Log.w("[DMGKickTrace]", "onConnectFailed code=${error.code} desc=${error.desc}")
        NimAccountLogin.logLoginSnapshot("onConnectFailed")
    }

    override fun onConnectStatus(status: V2NIMConnectStatus) {
        Log.i("[DMGKickTrace]", "onConnectStatus status=${status.name}")
        // Other connect statuses are only logged, and a snapshot is taken only when the status is
        // DISCONNECTED.
        if (status == V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED) {
            NimAccountLogin.logLoginSnapshot("onConnectStatusDisconnected")
        }
    }

    override fun onDisconnected(error: V2NIMError) {
        Log.w("[DMGKickTrace]", "onDisconnected code=${error.code} desc=${error.desc}")
        NimAccountLogin.logLoginSnapshot("onDisconnected")
    }

    override fun onDataSync(
        type: V2NIMDataSyncType,
        state: V2NIMDataSyncState,
        error: V2NIMError?,
    ) {
    }
}
