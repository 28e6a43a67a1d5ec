/*
 * Shows a list of text entries in a RecyclerView, each with a blue BulletSpan on its first
 * character. The constructor picks the mode: the one-argument form starts from an empty list and
 * uses the instructions row layout, while the two-argument form uses the caller's list and the
 * introduction row layout. onCreateViewHolder inflates the row and records its binding in a field
 * shared by all rows. onBindViewHolder requires that field to be set before it writes the styled
 * text into the holder's own text view.
 */
package app.questionset;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.common.BulletSpan;
import app.introduction.IntroductionViewHolder;
import app.ui.binding.HeaderBinding;
import app.ui.immersive.BaseTestActivity;

import com.alratia.xpresso.global.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class TextItemAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Context context;
    /**
     * Items are read by position and cast to CharSequence, so each entry must be a CharSequence
     * with at least one character to hold the span. The two-argument constructor stores the
     * caller's list object itself.
     */
    public final ArrayList items;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds the binding of the most recently
     * created row. Binding never reads views through it; it serves only as a check that a row has
     * been created.
     */
    public HeaderBinding itemInstructionsBinding;

    public TextItemAdapter(FragmentActivity fragmentActivity) {
        this.mode = 0;
        this.context = fragmentActivity;
        this.items = new ArrayList();
    }

    public TextItemAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.mode = 1;
        this.context = fragmentActivity;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // Both modes count the same backing list.
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instructions, parent, false);
                int i2 = R.id.tvIntroduction;
                // Looks up the required text view in the inflated row. If the layout lacks it, a
                // NullPointerException naming the missing resource is thrown instead of returning
                // a holder.
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i2);
                if (appCompatTextView != null) {
                    this.itemInstructionsBinding = new HeaderBinding((LinearLayout) inflate, appCompatTextView, 0);
                    HeaderBinding headerBinding = this.itemInstructionsBinding;
                    if (headerBinding != null) {
                        LinearLayout itemView = headerBinding.root;
                        return new InstructionViewHolder(itemView);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("itemInstructionsBinding");
                    throw null;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                View inflate2 = from.inflate(R.layout.item_introduction, parent, false);
                int i3 = R.id.tvIntroduction;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, i3);
                if (appCompatTextView2 != null) {
                    this.itemInstructionsBinding = new HeaderBinding((LinearLayout) inflate2, appCompatTextView2, 1);
                    HeaderBinding headerBinding2 = this.itemInstructionsBinding;
                    if (headerBinding2 != null) {
                        LinearLayout itemView2 = headerBinding2.root;
                        return new IntroductionViewHolder(itemView2);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("itemIntroductionBinding");
                    throw null;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The bullet radius is 10 on phones, 7 on tablets not flagged as large and 9 on large
        // tablets. isLargeDevice alone does not change it, so a large non-tablet stays at 10.
        float radius = 10.0F;
        switch (this.mode) {
            case 0:
                SpannableString spannableString = new SpannableString((CharSequence) this.items.get(position));
                if (BaseTestActivity.isTablet && !BaseTestActivity.isLargeDevice) {
                    radius = 7.0F;
                } else if (BaseTestActivity.isTablet && BaseTestActivity.isLargeDevice) {
                    radius = 9.0F;
                }
                // The span covers the range 0 to 1, the first character only. An empty entry
                // cannot hold that range, so setSpan would throw IndexOutOfBoundsException.
                spannableString.setSpan(new BulletSpan(radius, ContextCompat.getColor(this.context, R.color.blue)), 0, 1, 33);
                HeaderBinding headerBinding = this.itemInstructionsBinding;
                // The text view is found through the holder's own item view rather than the shared
                // binding, so each recycled row gets its own entry's text.
                if (headerBinding != null) {
                    ((AppCompatTextView) holder.itemView.findViewById(R.id.tvIntroduction)).setText(spannableString);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemInstructionsBinding");
                    throw null;
                }
            default:
                // The introduction mode repeats the same radius choice, span and text lookup; only
                // the property name in the error differs.
                SpannableString spannableString2 = new SpannableString((CharSequence) this.items.get(position));
                if (BaseTestActivity.isTablet && !BaseTestActivity.isLargeDevice) {
                    radius = 7.0F;
                } else if (BaseTestActivity.isTablet && BaseTestActivity.isLargeDevice) {
                    radius = 9.0F;
                }
                spannableString2.setSpan(new BulletSpan(radius, ContextCompat.getColor(this.context, R.color.blue)), 0, 1, 33);
                HeaderBinding headerBinding2 = this.itemInstructionsBinding;
                if (headerBinding2 != null) {
                    ((AppCompatTextView) holder.itemView.findViewById(R.id.tvIntroduction)).setText(spannableString2);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemIntroductionBinding");
                    throw null;
                }
        }
    }
}
