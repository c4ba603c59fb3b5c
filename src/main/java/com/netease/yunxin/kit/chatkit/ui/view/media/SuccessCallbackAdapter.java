/*
 * One value for a notification centre, posted to the callback executor: kinds 8 and 9 are AI
 * stream and call results, 10 a deleted conversation group id, 11 a created cloud conversation and
 * 12 a created local conversation.
 */
package com.netease.yunxin.kit.chatkit.ui.view.media;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.v2.notification2.AINotificationCenter;
import com.netease.nimlib.v2.notification2.ConversationGroupNotificationCenter;
import com.netease.nimlib.v2.notification2.ConversationNotificationCenter;
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter;

public final class SuccessCallbackAdapter implements Runnable {
    public final int kind;
    public final Object value;

    public SuccessCallbackAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: AINotificationCenter.notifyAIModelStreamCall((V2NIMAIModelStreamCallResult) value); break;
            case 9: AINotificationCenter.notifyAIModelCall((V2NIMAIModelCallResult) value); break;
            case 10: ConversationGroupNotificationCenter.notifyGroupDeleted((String) value); break;
            case 11: ConversationNotificationCenter.notifyConversationCreated((V2NIMConversation) value); break;
            default: LocalConversationNotificationCenter.notifyConversationCreated((V2NIMLocalConversation) value); break;
        }
    }
}
