// Stands in for Google's datatransport API (not served here): TransportScheduleCallback, told once
// an event was handed on (null) or could not be (the error).
package t3;

public interface f_2 {
    void a(Exception error);
}
