/*
 * Clickable span drawn underlined in the register_tv_title color; a click invokes the callback
 * with 0 and redraws the widget.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import login.LoginActionHandler;

public final class UnderlineClickSpan extends ClickableSpan {
   public final Function1 callback;
   public final TextView textView;

   public UnderlineClickSpan(LoginActionHandler handler, AppCompatTextView textView) {
      this.callback = handler;
      this.textView = textView;
   }

   @Override
   public final void onClick(View widget) {
      Intrinsics.checkNotNullParameter(widget, "widget");
      this.callback.invoke(0);
      // Invalidating makes the widget redraw, so the span's look is refreshed after the click.
      widget.invalidate();
   }

   @Override
   public final void updateDrawState(TextPaint ds) {
      Intrinsics.checkNotNullParameter(ds, "ds");
      // The color is resolved through the text view's context each time the span's draw state is
      // updated.
      Context context = this.textView.getContext();
      ds.setColor(ContextCompat.getColor(context, R.color.register_tv_title));
      ds.setUnderlineText(true);
   }
}
