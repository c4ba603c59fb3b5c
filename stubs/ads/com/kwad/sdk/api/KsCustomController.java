// Plain stand-in for the Kuaishou ad SDK privacy controller: the app answers what the SDK may read.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {
    public abstract boolean canReadInstalledPackages();

    public abstract boolean canReadLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseOaid();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseStoragePermission();

    public abstract String getAndroidId();

    public abstract String getImei();

    public abstract String[] getImeis();

    public abstract List getInstalledPackages();

    public abstract Location getLocation();

    public abstract String getMacAddress();

    public abstract String getOaid();
}
