// Plain stand-in for the Kuaishou ad SDK exposure-failure reason.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
}
