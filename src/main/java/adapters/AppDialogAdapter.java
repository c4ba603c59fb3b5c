package adapters;

import java.util.function.Function;

/** Hands the clicks of a download-confirm dialog to the bridge the mediation SDK gave. */
public class AppDialogAdapter {
    public interface Bridge {
        Function callback();
    }

    public Bridge bridge;
}
