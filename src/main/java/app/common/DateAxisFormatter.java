/*
 * Turns a chart axis value into a date label by using it as an index into a list of UTC timestamp
 * strings: today's date becomes "Today" or "Aujourd'hui" depending on the app language, and other
 * dates become month-day-two-digit-year.
 */
package app.common;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import com.alratia.xpresso.util.charting.formatter.AxisValueFormatter;
import kotlin.text.StringsKt;

public final class DateAxisFormatter implements AxisValueFormatter {
   public final ArrayList dates;

   public DateAxisFormatter(ArrayList date) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.dates = date;
   }

   @Override
   public final String getFormattedValue(float value) {
      try {
         // The float is truncated toward zero, so 2.7 reads element 2; an index outside the list
         // throws IndexOutOfBoundsException.
         int index = (int) value;
         ArrayList dateList = this.dates;
         Object item = dateList.get(index);
         Intrinsics.checkNotNullExpressionValue(item, "date[value.toInt()]");
         String dateText = (String) item;
         DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
         // Stored strings are parsed as UTC, while isToday and the display format below use the
         // device time zone, so the label shows the local day.
         format.setTimeZone(TimeZone.getTimeZone("UTC"));
         Date date = format.parse(dateText);
         Intrinsics.checkNotNull(date);
         String label;
         if (DateUtils.isToday(date.getTime())) {
            // Any language code other than "en", compared ignoring case, gets the French word.
            if (StringsKt.equals(AppUtils.languageCode, "en", true)) {
               label = "Today";
            } else {
               label = "Aujourd'hui";
            }
         } else {
            Object rawDate = dateList.get(index);
            Intrinsics.checkNotNullExpressionValue(rawDate, "date[value.toInt()]");
            String rawDateText = (String) rawDate;
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = utcFormat.parse(rawDateText);
            DateFormat displayFormat = new SimpleDateFormat("MM-dd-yy", Locale.getDefault());
            if (parsedDate != null) {
               label = displayFormat.format(parsedDate);
            } else {
               label = null;
            }
            if (label == null) {
               label = " ";
            }
         }
         return label;
      } catch (Throwable thrown) {
         // Failures, including ParseException for a string not matching the pattern, are rethrown
         // unchanged rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as ParseException) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
