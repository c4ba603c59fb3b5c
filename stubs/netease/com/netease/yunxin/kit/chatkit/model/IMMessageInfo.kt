// Stand-in for the chat kit's message wrapper.
package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.v2.message.V2NIMMessage

class IMMessageInfo(val message: V2NIMMessage)
