// Makes a new value each time it is asked.
package value;

public interface ValueSource {
    Object create();
}
