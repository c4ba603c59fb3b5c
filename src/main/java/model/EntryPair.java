// One entry of the Artemis task's list: a list source paired with the source of its value.
package model;

import shape.ListSource;
import value.ValueSource;

public final class EntryPair {
    public final ListSource listSource;
    public final ValueSource valueSource;

    public EntryPair(ListSource listSource, ValueSource valueSource) {
        this.listSource = listSource;
        this.valueSource = valueSource;
    }
}
