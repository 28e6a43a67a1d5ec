// Stands in for datatransport's Transport as the crash report sender uses it: it takes the report
// events as t3.a_2 (the library's Event has no public constructor) and also sends at once, as
// transport-runtime's ForcedSender.sendBlocking does.
package w3;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.TransportScheduleCallback;

import t3.a_2;

public interface p_2 {
    /** Schedules event; callback hears whether that worked. */
    void a(a_2 event, TransportScheduleCallback callback);

    /** Sends the events of the given priority now, returning when done (ForcedSender.sendBlocking). */
    void b(Priority priority);
}
