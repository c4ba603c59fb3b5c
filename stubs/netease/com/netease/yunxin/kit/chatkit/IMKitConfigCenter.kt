// Stand-in for the chat kit's feature switches (rich text, pin, collection); the plain kit screens offer none of these.
package com.netease.yunxin.kit.chatkit

object IMKitConfigCenter {
    var richTextEnabled = true
        private set
    var pinEnabled = true
        private set
    var collectionEnabled = true
        private set

    @JvmStatic fun setEnableRichTextMessage(enable: Boolean) { richTextEnabled = enable }

    @JvmStatic fun setEnablePinMessage(enable: Boolean) { pinEnabled = enable }

    @JvmStatic fun setEnableCollectionMessage(enable: Boolean) { collectionEnabled = enable }
}
