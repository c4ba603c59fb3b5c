/*
 * Renders a login client as one line of text, such as {id=a1,type=...,os=...,ts=...}, for log
 * messages. As a function object it can be passed straight to joinToString as the transform.
 */
package app.im

import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient

object LoginClientFormatter : (V2NIMLoginClient) -> String {
    override fun invoke(client: V2NIMLoginClient): String {
        val id = client.clientId
        // A null type prints as type=null.
        val type = client.type?.name
        val os = client.os
        val ts = client.timestamp
        return buildString {
            append("{id=").append(id)
            append(",type=").append(type)
            append(",os=").append(os)
            append(",ts=").append(ts)
            append('}')
        }
    }
}
