/*
 * Returns KsAdSDK's version string, or "0.0" if the call throws, as a Callable that
 * ThreadHelper.submit can run.
 */
package ad.draw;

import com.kwad.sdk.api.KsAdSDK;

import java.util.concurrent.Callable;

public final class SdkVersionTask implements Callable {

    @Override
    public final Object call() {
        try {
            return KsAdSDK.getSDKVersion();
        } catch (Throwable e) {
            return "0.0";
        }
    }
}
