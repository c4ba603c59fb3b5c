// Stand-in for the NIM SDK's shrunk LBS result: the link address it resolved.
package com.netease.nimlib.push.net.lbs.d

class b(val address: String?)
