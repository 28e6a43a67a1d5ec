package app.text;

import java.nio.charset.Charset;

public abstract class CharsetConstants {
    public static final Charset UTF_8;

    static {
        Charset forName = Charset.forName("UTF-8");
        m7.e_2.o(forName, "forName(...)");
        UTF_8 = forName;
        // The other five are looked up but not stored. All six are charsets every Java platform
        // must support, so forName does not throw here.
        Charset forName2 = Charset.forName("UTF-16");
        m7.e_2.o(forName2, "forName(...)");
        Charset forName3 = Charset.forName("UTF-16BE");
        m7.e_2.o(forName3, "forName(...)");
        Charset forName4 = Charset.forName("UTF-16LE");
        m7.e_2.o(forName4, "forName(...)");
        Charset forName5 = Charset.forName("US-ASCII");
        m7.e_2.o(forName5, "forName(...)");
        Charset forName6 = Charset.forName("ISO-8859-1");
        m7.e_2.o(forName6, "forName(...)");
    }
}
