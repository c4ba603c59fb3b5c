// Plain stand-in for the Kuaishou ad SDK native ad.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
