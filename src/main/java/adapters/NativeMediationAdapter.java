/*
 * Holds a native ad, the load context whose listener receives the outcome, and the price values
 * applied to this adapter. The listener says whether it uses the ECPM and the ECPM level, and
 * applyEcpm and applyEcpmLevel store those values as given.
 */
package adapters;

import java.util.function.Function;

import mediation.BaseAdapter;

/** GDT native adapter: reports the first load result, with its price, to the load listener. */
public class NativeMediationAdapter extends BaseAdapter {
    public interface NativeAd {
        int getECPM();

        String getECPMLevel();
    }

    public interface LoadListener {
        /**
         * Whether this listener wants the numeric ECPM applied.
         */
        boolean usesEcpm();

        /**
         * Whether this listener wants the ECPM level string applied.
         */
        boolean usesEcpmLevel();

        void onLoaded(NativeMediationAdapter adapter, Function callback);

        void onFailed(int code, String message);
    }

    public static class LoadContext {
        public LoadListener loadListener;
    }

    public LoadContext loadContext;
    public NativeAd nativeAd;
    public boolean resultReported;
    public double ecpm;
    public String ecpmLevel;

    public void applyEcpm(double price) {
        ecpm = price;
    }

    public void applyEcpmLevel(String level) {
        ecpmLevel = level;
    }
}
