// A source of list items: the list the Artemis task's feed listener fills.
package shape;

import java.util.ArrayList;
import java.util.List;

public class ListSource {
    public final List items = new ArrayList();
}
