package app.ui;

/** Kotlin's null checks under the name some decompiled callers import; see m7.e_2. */
public final class e_2 {
    private e_2() {
    }

    public static void o(Object value, String expression) {
        m7.e_2.o(value, expression);
    }
}
