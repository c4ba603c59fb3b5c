/*
 * Runnable posted by a screen with its target and one argument; kind picks the job. Kind 3: the
 * video auth screen's camera provider future is done, so the provider is kept and the front camera
 * bound. A device whose camera can't be bound keeps the unbound recorder (its recordings then end
 * without data) and logs why.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment

import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.welronix.dmg.ui.auth.RealAuthVideoActivity

class a_2(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val activity = target as RealAuthVideoActivity
                @Suppress("UNCHECKED_CAST")
                val future = arg as ListenableFuture<ProcessCameraProvider>
                try {
                    activity.cameraProvider = future.get()
                    activity.startCamera()
                } catch (e: Exception) {
                    Log.e(RealAuthVideoActivity.TAG, "camera setup failed", e)
                }
            }
        }
    }
}
