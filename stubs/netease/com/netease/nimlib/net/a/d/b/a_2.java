// Stand-in for the NIM SDK's shrunk HTTP response callback: the request key, the status code and the failure, if any.
package com.netease.nimlib.net.a.d.b;

public interface a_2 {
    void onResponse(String key, int code, Throwable error);
}
