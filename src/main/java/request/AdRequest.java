// An ad-network adapter's load request as the Artemis task reads it: the slot to load, and the host callback that results and errors go to.
package request;

import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

public abstract class AdRequest extends MediationBridgeAdapter {
    /** The network's slot id from the set of the last load request (null before one). */
    public String getSlotId() {
        return slotValues instanceof PrivacySettings ? ((PrivacySettings) slotValues).getCacheString() : null;
    }
}
