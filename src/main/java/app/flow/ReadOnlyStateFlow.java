/*
 * Lets callers read the value directly, without collecting.
 */
package app.flow;

/**
 * A flow that has a current value.
 */
public interface ReadOnlyStateFlow extends CollectableFlow {
  Object getValue();
}
