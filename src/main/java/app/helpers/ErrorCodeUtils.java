/*
 * Turns small 1-based integer codes into names, range checks or zero-based indexes, and builds
 * strings from prefix, number and suffix pieces. It also looks up a map value by a view's tag and
 * compares a resource's response code. The methods are independent statics with no shared state
 * and no required call order. Out-of-range input splits two ways: checkStateValue, isAboveThree,
 * toZeroBasedIndex, getMediaTypeName and getAlignmentName throw, while getConstraintName,
 * getStateName, getErrorName and getSourceName return the literal string "null".
 */
package app.helpers;

import androidx.appcompat.widget.AppCompatImageView;

import com.alratia.xpresso.data.model.Resource;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorCodeUtils {
    // Accepts only 1..4 and returns the value unchanged; anything else throws.
    public static int checkStateValue(int state) {
        if (state == 1) {
            return 1;
        }
        if (state == 2) {
            return 2;
        }
        if (state == 3) {
            return 3;
        }
        if (state != 4) {
            // Throwing a null reference raises NullPointerException, so callers see an NPE for an
            // out-of-range state.
            throw null;
        }
        return 4;
    }

    // Accepts only 1..5; 4 and 5 are true, anything outside the range throws.
    public static boolean isAboveThree(int code) {
        if (code == 1) {
            return false;
        }
        if (code == 2) {
            return false;
        }
        if (code == 3) {
            return false;
        }
        if (code == 4) {
            return true;
        }
        if (code != 5) {
            throw null;
        }
        return true;
    }

    // Maps 1..5 to 0..4; anything outside the range throws.
    public static long toZeroBasedIndex(int code) {
        if (code == 1) {
            return 0L;
        }
        if (code == 2) {
            return 1L;
        }
        if (code == 3) {
            return 2L;
        }
        if (code == 4) {
            return 3L;
        }
        if (code != 5) {
            throw null;
        }
        // The result is a long, so 5 gives 4L, ready for long-typed ids or positions.
        return 4L;
    }

    /**
     * Integer.hashCode(value) is value itself, so (3, 4, 31) gives 217; overflow wraps silently.
     */
    public static int combineHash(int value, int addend, int multiplier) {
        return (Integer.hashCode(value) + addend) * multiplier;
    }

    public static Object getValue(AppCompatImageView appCompatImageView, HashMap map) {
        // The tag must be non-null or this throws NullPointerException; its toString is the key,
        // so an Integer tag 3 looks up "3", and a missing key yields null.
        return map.get(appCompatImageView.getTag().toString());
    }

    /**
     * For example ("id=", 7, ";") gives "id=7;".
     */
    public static String joinWithNumber(String prefix, int number, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The pieces join in argument order, so ("a", "b", "c") gives "abc".
     */
    public static String concatThree(String second, String last, String tail) {
        StringBuilder sb = new StringBuilder(second);
        sb.append(last);
        sb.append(tail);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder and returns its whole contents, including whatever it held
     * before the call.
     */
    public static String appendIntAndString(StringBuilder sb, int number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Like appendIntAndString, the caller's builder keeps the appended text after the call.
     */
    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; ("E", 4, "/", 2,
     * "!") builds "E4/2!".
     */
    public static StringBuilder buildDescription(String prefix, int code, String separator, int extra, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(code);
        sb.append(separator);
        sb.append(extra);
        sb.append(suffix);
        return sb;
    }

    /**
     * A zero value counts as missing: a NullPointerException with the message is thrown.
     */
    public static void checkNotZero(int value, String message) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(message);
            throw nullPointerException;
        }
    }

    public static boolean hasErrorCode(Resource resource, String code) {
        // Intrinsics.areEqual is null-safe equality, so a null response code matches only a null
        // code; getCommonResponse itself must not be null.
        return Intrinsics.areEqual(resource.getCommonResponse().getResponseCode(), code);
    }

    public static String getMediaTypeName(int mediaType) {
        switch (mediaType) {
            case 1:
                return "AUDIO";
            case 2:
                return "IMAGE";
            case 3:
                return "AUDIO_RECORDING";
            case 4:
                return "ZIP";
            case 5:
                return "VIDEO";
            case 6:
                return "PDF";
            default:
                // Only 1 to 6 have names; anything else raises NullPointerException.
                throw null;
        }
    }

    public static String getAlignmentName(int alignment) {
        switch (alignment) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                // Only 1 to 9 have names; anything else raises NullPointerException.
                throw null;
        }
    }

    public static String getConstraintName(int constraint) {
        if (constraint == 1) {
            return "UNKNOWN";
        }
        if (constraint == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (constraint == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (constraint == 4) {
            return "LEFT";
        }
        if (constraint == 5) {
            return "RIGHT";
        }
        if (constraint == 6) {
            return "TOP";
        }
        if (constraint == 7) {
            return "BOTTOM";
        }
        if (constraint != 8) {
            // Any value outside 1 to 8 reaches here and returns the four-letter text "null", not a
            // null reference.
            return "null";
        }
        return "BASELINE";
    }

    public static String getStateName(int state) {
        // The nested conditions test 1 to 4 in turn: 1 is IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING,
        // and anything else is the text "null".
        return state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
    }

    public static String getErrorName(int code) {
        // 1 is OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4 INVALID_PAYLOAD, and any other code gives
        // the text "null".
        return code != 1 ? code != 2 ? code != 3 ? code != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    public static String getSourceName(int source) {
        // 1 is SOURCE, 2 TRANSFORMED, 3 NONE, and any other value gives the text "null".
        return source != 1 ? source != 2 ? source != 3 ? "null" : "NONE" : "TRANSFORMED" : "SOURCE";
    }

    /** getValue under the name the number order screen uses, typed by the map's values. */
    @SuppressWarnings("unchecked")
    public static <V> V valueForTag(AppCompatImageView appCompatImageView, HashMap<String, V> map) {
        // The cast is unchecked, so a value of the wrong type fails with ClassCastException only
        // where the caller uses it as V.
        return (V) getValue(appCompatImageView, map);
    }
}
