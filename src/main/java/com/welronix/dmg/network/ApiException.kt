/*
 * Exception that carries a numeric result code alongside its message.
 */
package com.welronix.dmg.network

class ApiException(val resultCode: Int, message: String?) :
    Exception(message ?: "request failed")
