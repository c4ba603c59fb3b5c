// Stand-in for the NIM v2 AI proxy listener (every callback optional).
package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;

public interface V2NIMAIListener {
    default void onProxyAIModelCall(V2NIMAIModelCallResult result) {}

    default void onProxyAIModelStreamCall(V2NIMAIModelStreamCallResult result) {}
}
