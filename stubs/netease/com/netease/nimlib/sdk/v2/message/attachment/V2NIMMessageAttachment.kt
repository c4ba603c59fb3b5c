// Stand-in for the NIM v2 message attachment (here: a local image file path).
package com.netease.nimlib.sdk.v2.message.attachment

open class V2NIMMessageAttachment(val path: String?)
