/*
 * Chart marker view that keeps its tvContent text view and always replaces the requested offset
 * with its own negated width and height, both 0 until the view has been laid out.
 */
package app.common;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.alratia.xpresso.util.charting.components.CustomMarkerView;
import com.alratia.xpresso.util.charting.utils.MarkerOffset;

public final class ContentMarkerView extends CustomMarkerView {
   public final AppCompatTextView tvContent;

   public ContentMarkerView(Context context, ArrayList content) {
      super(context);
      // The layout set up by CustomMarkerView must contain R.id.tvContent; otherwise findViewById
      // returns null and the check below throws.
      View findViewById = this.findViewById(R.id.tvContent);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tvContent)");
      this.tvContent = (AppCompatTextView)findViewById;
   }

   @Override
   public void setOffset(MarkerOffset offset) {
      int width = this.getWidth();
      int height = this.getHeight();
      super.setOffset(new MarkerOffset((float)(-width), (float)(-height)));
   }

}
