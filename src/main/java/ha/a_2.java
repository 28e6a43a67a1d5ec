package ha;

/** Holder of the app's logger under its shrunk name (Timber's Forest instance). */
public final class a_2 {
    public static final c.a_2 a = new c.a_2();

    private a_2() {
    }
}
