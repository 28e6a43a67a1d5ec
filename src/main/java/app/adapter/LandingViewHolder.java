package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder with no bound state; the view is used as given.
 */
public final class LandingViewHolder extends RecyclerView.ViewHolder {
    public LandingViewHolder(View view) {
        super(view);
    }
}
