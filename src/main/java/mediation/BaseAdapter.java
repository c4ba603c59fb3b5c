package mediation;

import java.util.function.Function;

/** A custom network adapter that reports its ad's events to callback as bridge messages. */
public class BaseAdapter {
    public Function callback;
}
