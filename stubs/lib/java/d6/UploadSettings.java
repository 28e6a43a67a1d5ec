// Stands in for firebase-crashlytics' settings (its types don't fit the calls made here): the
// on-demand upload settings of its settings data.
package d6;

public final class UploadSettings {
    /** Reports the queue holds at most. */
    public final double maxEvents;
    /** Reports per second the queue takes again once it drains. */
    public final double refillPerSecond;
    /** Seconds per step of the queue's back-off level. */
    public final int stepSeconds;

    public UploadSettings(double maxEvents, double refillPerSecond, int stepSeconds) {
        this.maxEvents = maxEvents;
        this.refillPerSecond = refillPerSecond;
        this.stepSeconds = stepSeconds;
    }
}
