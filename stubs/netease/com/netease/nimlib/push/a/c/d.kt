// Stand-in for the NIM SDK's shrunk login response packet: its result code (200 is success).
package com.netease.nimlib.push.a.c

class d(val resCode: Int)
