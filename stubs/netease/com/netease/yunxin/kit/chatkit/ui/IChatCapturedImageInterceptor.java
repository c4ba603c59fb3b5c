// Stand-in for the chat kit's hook that may hold back a captured image before it is sent.
package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;

public interface IChatCapturedImageInterceptor {
    void onCapturedImage(Context context, String imagePath, Callback callback);

    interface Callback {
        void onProceed();

        void onCancel();
    }
}
