package b3;

import java.util.function.Function;

/** An ad object that reports its events as bridge messages to adCallback; userData is what the loader attached. */
public class AdCallbackHolder {
    public Function adCallback;
    public Object userData;
}
