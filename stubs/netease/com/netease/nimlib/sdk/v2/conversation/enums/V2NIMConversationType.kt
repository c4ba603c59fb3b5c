// Stand-in for the NIM v2 conversation type.
package com.netease.nimlib.sdk.v2.conversation.enums

enum class V2NIMConversationType { V2NIM_CONVERSATION_TYPE_UNKNOWN, V2NIM_CONVERSATION_TYPE_P2P, V2NIM_CONVERSATION_TYPE_TEAM, V2NIM_CONVERSATION_TYPE_SUPER_TEAM }
