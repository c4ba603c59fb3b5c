// Stand-in for the NIM SDK's shrunk session key.
package com.netease.nimlib.session.b

class e(@JvmField val sessionId: String)
