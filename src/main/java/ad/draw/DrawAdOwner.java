package ad.draw;

import mediation.MediationBridgeAdapter;

/** Loads Kuaishou draw ads for adapter. */
public class DrawAdOwner {
    public MediationBridgeAdapter adapter;
}
