// Plain stand-in for the Kuaishou ad SDK banner ad.
package com.kwad.sdk.api;

public interface KsBannerAd {
}
