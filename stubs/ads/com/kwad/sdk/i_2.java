// Stand-in for the Kuaishou ad SDK's shrunk version holder: EU gives the SDK version name.
package com.kwad.sdk;

import com.kwad.sdk.api.KsAdSDK;

public final class i_2 {
    public static String EU() {
        return KsAdSDK.getSDKVersion();
    }
}
