/*
 * Wraps a ComponentContainer as a view holder, using its root, cast to LinearLayout, as the item
 * view and keeping the container.
 */
package app.testhistory;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ComponentContainer;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {
    public final ComponentContainer itemSource;

    public LinearLayoutViewHolder(ComponentContainer source) {
        super(((LinearLayout)source.root));
        this.itemSource = source;
    }
}
