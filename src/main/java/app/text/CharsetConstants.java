/*
 * Resolves UTF-8, UTF-16, UTF-16BE, UTF-16LE, US-ASCII and ISO-8859-1 once, at class load, and
 * checks that each lookup is non-null. Only UTF-8 is kept in a field.
 */
package app.text;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

public abstract class CharsetConstants {
    public static final Charset UTF_8;

    static {
        // Charset.forName throws for an unsupported name, but every Java platform is required to
        // support these six charsets.
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName, "forName(...)");
        UTF_8 = forName;
        Charset forName2 = Charset.forName("UTF-16");
        Intrinsics.checkNotNullExpressionValue(forName2, "forName(...)");
        Charset forName3 = Charset.forName("UTF-16BE");
        Intrinsics.checkNotNullExpressionValue(forName3, "forName(...)");
        Charset forName4 = Charset.forName("UTF-16LE");
        Intrinsics.checkNotNullExpressionValue(forName4, "forName(...)");
        Charset forName5 = Charset.forName("US-ASCII");
        Intrinsics.checkNotNullExpressionValue(forName5, "forName(...)");
        Charset forName6 = Charset.forName("ISO-8859-1");
        Intrinsics.checkNotNullExpressionValue(forName6, "forName(...)");
    }
}
