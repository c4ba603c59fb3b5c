// The owner an Artemis task is built for.
package owner;

public interface TaskOwner {
}
