/*
 * Holds one language row's views, taken from an ItemLanguageSelectBinding, for
 * LanguageAdapter.onBindViewHolder() to fill and style.
 */
package ui.languageselect;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alratia.xpresso.databinding.ItemLanguageSelectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewHolder extends ViewHolder {

    public final AppCompatTextView nameText;
    public final ConstraintLayout mainLayout;
    public final AppCompatTextView shortCodeText;

    public LanguageViewHolder(ItemLanguageSelectBinding binding) {
        // The binding's root becomes the item view that RecyclerView recycles.
        super((ConstraintLayout) binding.root);
        ConstraintLayout mainLayout = (ConstraintLayout) binding.mainLayout;
        // Each view is null-checked as it is taken; a null one throws at once, with a message
        // naming the binding field, rather than failing later during binding.
        Intrinsics.checkNotNullExpressionValue(mainLayout, "binding.mainLayout");
        this.mainLayout = mainLayout;
        AppCompatTextView shortCodeText = (AppCompatTextView) binding.tvLanguageShortCode;
        Intrinsics.checkNotNullExpressionValue(shortCodeText, "binding.tvLanguageShortCode");
        this.shortCodeText = shortCodeText;
        AppCompatTextView nameText = (AppCompatTextView) binding.tvLanguageName;
        Intrinsics.checkNotNullExpressionValue(nameText, "binding.tvLanguageName");
        this.nameText = nameText;
    }
}
