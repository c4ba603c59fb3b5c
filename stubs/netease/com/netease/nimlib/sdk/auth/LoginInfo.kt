// Stand-in for the NIM SDK's login credentials: account and token.
package com.netease.nimlib.sdk.auth

open class LoginInfo(val account: String, val token: String)
