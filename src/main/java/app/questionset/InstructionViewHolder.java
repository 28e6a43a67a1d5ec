/*
 * Wraps an inflated instructions row so RecyclerView can recycle it; it keeps no state.
 */
package app.questionset;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class InstructionViewHolder extends ViewHolder {
    public InstructionViewHolder(View itemView) {
        super(itemView);
    }
}
