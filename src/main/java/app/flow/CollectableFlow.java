package app.flow;

/**
 * Common base of the flow interfaces in this package.
 */
public interface CollectableFlow extends Flow {
}
