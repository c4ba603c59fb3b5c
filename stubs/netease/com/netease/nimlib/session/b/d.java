// Stand-in for the NIM SDK's shrunk session message helpers: j keeps a message of the session (or, with inSession
// false, of any other session) and drops the rest.
package com.netease.nimlib.session.b;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface d {
    static Object j(boolean inSession, e session, IMMessage message) {
        return session.sessionId.equals(message.getSessionId()) == inSession ? message : null;
    }
}
