/*
 * Chooses the Delay used to schedule resumes once, when the class is first initialized. The main
 * dispatcher is used only when a system property opts in and a main dispatcher exists; otherwise
 * LoadListener.instance is used. If the property cannot be read, the fallback applies.
 */
package app.coroutines;

import mainthread.MainDispatcher;
import scheduling.DefaultDispatcher;
import support.MainDispatcherHolder;
import support.RuntimeConstants;

public abstract class MainDelay {
    public static final Delay delay;

    static {
        int unusedValue = RuntimeConstants.value;
        String s = null;
        // A SecurityException leaves s null, which takes the fallback branch just as an absent
        // property does.
        try {
            s = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        Delay selected;
        // The main dispatcher is only used as the delay when the property opts in.
        if (s != null ? !Boolean.parseBoolean(s) : true) {
            selected = LoadListener.instance;
        } else {
            DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
            selected = mainDispatcher;
            MainDispatcher alternate = mainDispatcher != null ? mainDispatcher.alternate : null;
            // A missing main dispatcher falls back to LoadListener.instance, so delay never ends
            // up as the null holder value.
            if (selected == null) {
                selected = LoadListener.instance;
            }
        }
        delay = selected;
    }
}
