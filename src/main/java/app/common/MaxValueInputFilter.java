/*
 * Limits what can be typed into a numeric text field.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
   // Accepts the edit only if the resulting text is a number from 0 to 199.
   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      try {
         CharSequence before = dest != null ? dest.subSequence(0, dstart) : null;
         CharSequence inserted = source != null ? source.subSequence(start, end) : null;
         CharSequence after = dest != null ? dest.subSequence(dend, dest.length()) : null;
         // Builds the text as it would be after the edit: "9" typed after "19" gives "199" and
         // passes, while another "9" gives "1999" and is refused.
         int parsed = Integer.parseInt("" + before + inserted + after);
         if (parsed <= 199 && parsed >= 0) {
            return null;
         }
      } catch (NumberFormatException e) {
      }

      // Returning "" drops the inserted characters; a deletion, whose source is already empty,
      // still goes through.
      return "";
   }
}
