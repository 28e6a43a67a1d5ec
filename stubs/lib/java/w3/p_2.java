// Stands in for Google's datatransport API (not served here): Transport, which schedules events for
// sending.
package w3;

import t3.a_2;
import t3.c_2;
import t3.f_2;

public interface p_2 {
    /** Schedules event; callback hears whether that worked. */
    void a(a_2 event, f_2 callback);

    /** Sends the events of the given priority now, returning when done (ForcedSender.sendBlocking). */
    void b(c_2 priority);
}
