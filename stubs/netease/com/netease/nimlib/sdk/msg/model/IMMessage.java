// Stand-in for the NIM SDK's message: the session it belongs to.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
    String getSessionId();
}
