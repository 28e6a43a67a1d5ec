package app.introduction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the introduction texts (item_introduction); the adapter keeps the row's binding.
 */
public final class IntroductionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds only the view; all binding is done by the adapter.
     */
    public IntroductionViewHolder(View view) {
        super(view);
    }
}
