package app.questionset;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

/**
 * Holder for one instruction row; it carries no state beyond the item view.
 */
public final class InstructionViewHolder extends i1_2 {
    public InstructionViewHolder(View itemView) {
        super(itemView);
    }
}
