/*
 * Holds one language-list row together with its generated ItemLanguageBinding, so bind code
 * reaches the row's child views through binding fields.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.databinding.ItemLanguageBinding;

/**
 * Row of the language list with its binding.
 */
public final class LandingViewHolder extends RecyclerView.ViewHolder {
    public final ItemLanguageBinding binding;

    public LandingViewHolder(View view, ItemLanguageBinding binding) {
        super(view);
        this.binding = binding;
    }
}
