package app.testhistory2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBinding;

/**
 * The binding starts null and must be assigned before the holder is bound.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
