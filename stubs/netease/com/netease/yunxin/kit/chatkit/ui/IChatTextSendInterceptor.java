// Stand-in for the chat kit's hook that may hold back a text before it is sent.
package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;

public interface IChatTextSendInterceptor {
    void onBeforeTextSend(Context context, String text, Callback callback);

    interface Callback {
        void onProceed();

        void onCancel();
    }
}
