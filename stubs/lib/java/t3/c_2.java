// Stands in for Google's datatransport API (not served here): Priority, how urgently an event is
// sent.
package t3;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
