/*
 * Contract the sequence classes implement: iterator() supplies their items on demand.
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
