/*
 * Runs one of eight no-argument static calls, chosen by the selector given at construction. It
 * holds no other state, so run() depends only on that selector.
 */
package androidx.camera.core.processing;

import com.netease.nimlib.sdk.NIMClient;

public final class e implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;

    public e(int id) {
        this.a = id;
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            // The processor's no-op task: nothing to run.
        } else if (i == 1) {
            NIMClient.e();
        } else if (i == 2) {
            com.netease.nimlib.v2.notification2.ConversationNotificationCenter.notifySyncStarted();
        } else if (i == 3) {
            com.netease.nimlib.v2.notification2.ConversationNotificationCenter.notifySyncFinished();
        } else if (i == 4) {
            com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter.notifySyncStarted();
        } else if (i == 5) {
            com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter.notifySyncFinished();
        } else if (i == 6) {
            com.netease.nimlib.v2.n.h_2.p();
        } else {
            com.netease.nimlib.v2.n.h_2.q();
        }
    }
}
