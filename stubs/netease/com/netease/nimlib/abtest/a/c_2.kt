// Stand-in for the NIM SDK's shrunk A/B test experiment: its key, whether it is on, and when it was last updated.
package com.netease.nimlib.abtest.a

class c_2(@JvmField val key: String, @JvmField val enabled: Boolean, @JvmField val time: Long)
