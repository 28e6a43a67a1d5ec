// Stands in for Google's datatransport API (not served here): Transformer, which turns a payload
// into what the transport sends.
package v3;

public interface p_2 {
    Object a(Object payload);
}
