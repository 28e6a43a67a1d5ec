// Stands in for firebase-crashlytics (Firebase is not served here): the on-demand upload settings of
// its settings data.
package d6;

public final class a_2 {
    /** Reports the queue holds at most. */
    public final double d;
    /** Reports per second the queue takes again once it drains. */
    public final double e;
    /** Seconds per step of the queue's back-off level. */
    public final int f;

    public a_2(double d, double e, int f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
