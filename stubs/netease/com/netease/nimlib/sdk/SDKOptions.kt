// Stand-in for the NIM SDK's init options (com.netease.nimlib.sdk.SDKOptions): the fields the app sets.
package com.netease.nimlib.sdk

class SDKOptions {
    @JvmField var appKey: String? = null
    @JvmField var enableV2CloudConversation: Boolean = true
    @JvmField var asyncInitSDK: Boolean = false
    @JvmField var checkManifestConfig: Boolean = true
}
