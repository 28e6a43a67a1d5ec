/*
 * Draws a filled circle of the given radius and color in the leading margin of the first line of
 * its span, and reserves margin space for it.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import kotlin.jvm.internal.Intrinsics;
import app.ui.FeatureFlags;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class BulletSpan implements LeadingMarginSpan {
   public final int color;
   public final float radius;
   /**
    * Lazy path created without locking (LazyThreadSafetyMode.NONE), so only one thread may draw
    * with this span.
    */
   public final Lazy path$delegate;

   public BulletSpan(float radius, int color) {
      this.color = color;
      this.radius = radius;
      this.path$delegate = FeatureFlags.lazy(LazyThreadSafetyMode.NONE, PathFactory.INSTANCE);
   }

   @Override
   public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(paint, "paint");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(layout, "layout");
      // Only the line where this span begins gets a bullet; text must be a Spanned or the cast
      // throws.
      if (((Spanned)text).getSpanStart(this) == start) {
         Paint.Style style = paint.getStyle();
         int previousColor = paint.getColor();
         paint.setColor(this.color);
         paint.setStyle(Paint.Style.FILL);
         if (canvas.isHardwareAccelerated()) {
            Lazy path = this.path$delegate;
            // The circle is added only while the path is empty, so later draws reuse it; it sits
            // on the origin and the translate below moves it.
            if (((Path)path.getValue()).isEmpty()) ((Path)path.getValue()).addCircle(0.0F, 0.0F, this.radius, Path.Direction.CW);
            int saveCount = canvas.save();
            // Centre is x + 25 plus the radius in the paragraph direction, halfway between top and
            // bottom: x 0, radius 6 gives 31 for dir 1 and 19 for dir -1.
            canvas.translate((float)(x + 25) + (float)dir * this.radius, (float)(top + bottom) / 2.0F);

            try {
               canvas.drawPath((Path)path.getValue(), paint);
            } finally {
               canvas.restoreToCount(saveCount);
            }
         } else {
            canvas.drawCircle((float)(x + 25) + (float)dir * this.radius, (float)(top + bottom) / 2.0F, this.radius, paint);
         }

         // The paint is shared with the text, so its color and style are put back.
         paint.setColor(previousColor);
         paint.setStyle(style);
      }

   }

   @Override
   public final int getLeadingMargin(boolean first) {
      // Margin is 50 plus the diameter, truncated: radius 4.5 gives 59.
      return (int)((float)50 + this.radius * 2.0F);
   }
}
