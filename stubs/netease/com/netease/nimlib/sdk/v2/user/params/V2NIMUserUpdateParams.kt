// Stand-in for the NIM v2 profile update parameters and their builder.
package com.netease.nimlib.sdk.v2.user.params

class V2NIMUserUpdateParams(val name: String?, val avatar: String?, val sign: String?) {
    class V2NIMUserUpdateParamsBuilder private constructor() {
        private var name: String? = null
        private var avatar: String? = null
        private var sign: String? = null
        fun withName(value: String?) = apply { name = value }
        fun withAvatar(value: String?) = apply { avatar = value }
        fun withSign(value: String?) = apply { sign = value }
        fun build() = V2NIMUserUpdateParams(name, avatar, sign)

        companion object {
            @JvmStatic fun builder() = V2NIMUserUpdateParamsBuilder()
        }
    }
}
