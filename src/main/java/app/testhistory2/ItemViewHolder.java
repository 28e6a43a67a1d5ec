/*
 * View holder for a test-history list row; the constructor leaves binding null, so it has to be
 * set separately before use.
 */
package app.testhistory2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.databinding.ItemTestHistory2Binding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemTestHistory2Binding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
