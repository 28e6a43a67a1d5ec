// Stands in for datatransport's Transport as the crash report sender uses it: it takes the report
// events as t3.TransportEvent (the library's Event has no public constructor) and also sends at once,
// as transport-runtime's ForcedSender.sendBlocking does.
package w3;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.TransportScheduleCallback;

import t3.TransportEvent;

public interface EventTransport {
    /** Schedules event; callback hears whether that worked. */
    void schedule(TransportEvent event, TransportScheduleCallback callback);

    /** Sends the events of the given priority now, returning when done. */
    void sendBlocking(Priority priority);
}
