// Stand-in for the chat kit's @-mention candidate: account, name and avatar.
package com.netease.yunxin.kit.chatkit.ui.model.ait

data class AitUserInfo(val account: String, val name: String?, val avatar: String?)
