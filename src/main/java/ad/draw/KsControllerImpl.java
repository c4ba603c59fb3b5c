/*
 * Answers the SDK's privacy questions from the owning KsAdManager's PrivacySettings. Permission
 * flags and single identifiers are read by numeric key from the settings SparseArray through
 * BridgeValueReader. IMEI lists, installed packages and location come from dedicated getters.
 * Every method dereferences owner.config, so the manager must have stored a config before the SDK
 * calls in.
 */
package ad.draw;

import android.location.Location;
import android.util.SparseArray;

import app.privacy.GeoLocation;
import bridge.BridgeValueReader;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public final class KsControllerImpl extends KsCustomController {

    /**
     * This back-reference is read on every callback, so later config changes are picked up without
     * rebuilding the controller.
     */
    public final KsAdManager owner;

    public KsControllerImpl(KsAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean canReadInstalledPackages() {
        // Boolean.FALSE is passed as the reader's default, but a null settings array returns true
        // without consulting the reader at all.
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (Boolean) BridgeValueReader.read(settings.get(8026), Boolean.class, Boolean.FALSE);
        } else {
            return true;
        }
    }

    @Override
    public final boolean canReadLocation() {
        // Follows the same null-settings rule as canReadInstalledPackages, with its own key.
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (Boolean) BridgeValueReader.read(settings.get(8024), Boolean.class, Boolean.FALSE);
        } else {
            return true;
        }
    }

    @Override
    public final boolean canUseMacAddress() {
        return owner.config.isCanUseMacAddress();
    }

    @Override
    public final boolean canUseNetworkState() {
        return owner.config.isCanUseMacAddress();
    }

    @Override
    public final boolean canUseOaid() {
        return owner.config.isCanUseOaid();
    }

    @Override
    public final boolean canUsePhoneState() {
        // Follows the same rule again: true when settings is null, otherwise the reader's result
        // with FALSE as the default.
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (Boolean) BridgeValueReader.read(settings.get(8023), Boolean.class, Boolean.FALSE);
        } else {
            return true;
        }
    }

    @Override
    public final boolean canUseStoragePermission() {
        // Follows the same pattern for storage permission, keyed separately.
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (Boolean) BridgeValueReader.read(settings.get(8025), Boolean.class, Boolean.FALSE);
        } else {
            return true;
        }
    }

    @Override
    public final String getAndroidId() {
        SparseArray settings = owner.config.config;
        // The identifier getters differ from the flag getters: a null settings array gives an
        // empty string, while a present array passes null as the reader's default.
        if (settings != null) {
            return (String) BridgeValueReader.read(settings.get(8485), String.class, null);
        } else {
            return "";
        }
    }

    @Override
    public final String getImei() {
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (String) BridgeValueReader.read(settings.get(8484), String.class, null);
        } else {
            return "";
        }
    }

    @Override
    public final String[] getImeis() {
        // Copies the list into a new array one element at a time, casting each to String; a null
        // or empty list returns null rather than an empty array.
        List devImeis = owner.config.getDevImeis();
        if (devImeis != null && !devImeis.isEmpty()) {
            int size = devImeis.size();
            String[] imeis = new String[size];
            for (int i = 0; i < size; i++) {
                imeis[i] = (String) devImeis.get(i);
            }
            return imeis;
        } else {
            return null;
        }
    }

    @Override
    public final List getInstalledPackages() {
        List list = owner.config.getAppList();
        // An empty list is mapped to null, so the SDK gets no list instead of an empty one.
        if (list != null && !list.isEmpty()) {
            return list;
        } else {
            return null;
        }
    }

    @Override
    public final Location getLocation() {
        GeoLocation geoLocation = owner.config.getLocation();
        if (geoLocation != null) {
            // Builds a Location with an empty provider name that carries only latitude and
            // longitude from GeoLocation; all other fields keep their Location defaults.
            Location location = new Location("");
            location.setLatitude(geoLocation.latitude);
            location.setLongitude(geoLocation.longitude);
            return location;
        } else {
            return null;
        }
    }

    @Override
    public final String getMacAddress() {
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (String) BridgeValueReader.read(settings.get(8487), String.class, null);
        } else {
            return "";
        }
    }

    @Override
    public final String getOaid() {
        SparseArray settings = owner.config.config;
        if (settings != null) {
            return (String) BridgeValueReader.read(settings.get(8486), String.class, null);
        } else {
            return "";
        }
    }

}
