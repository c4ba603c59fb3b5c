// Stand-in for the chat kit's before-send hook.
package com.netease.yunxin.kit.chatkit.listener;

public interface MessageCallback {
    MessageSendParams beforeSend(MessageSendParams param);
}
