package patienthistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.databinding.ItemLanguageBinding;

/**
 * Row of the patient list (item_patient_test_history) with its binding.
 */
public final class PatientHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set it, so it stays null until something assigns it.
     */
    public ItemLanguageBinding binding;

    public PatientHistoryViewHolder(View view) {
        super(view);
    }
}
