// Plain stand-in for the Kuaishou ad SDK ad request (slot id and count).
package com.kwad.sdk.api;

public final class KsScene {
    public long posId;
    public int adNum = 1;

    public long getPosId() { return posId; }

    public static final class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) { scene.posId = posId; }

        public Builder adNum(int adNum) { scene.adNum = adNum; return this; }

        public KsScene build() { return scene; }
    }
}
