package app.flow;

/**
 * A {@link ReadOnlyStateFlow} that also accepts new values.
 */
public interface MutableStateFlow extends ReadOnlyStateFlow, FlowEmitter {
}
