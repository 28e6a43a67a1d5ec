package app.introduction

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alratia.xpresso.global.R

/** From the introduction to the instruction screen, with the patient id typed (or "" for none). */
data class ToTextEntryAction(val patientId: String = "") : NavDirections {
    /**
     * Moves by action_introduction_to_eula; the action id and the class name must both be kept in
     * step with the nav graph.
     */
    override val actionId: Int get() = R.id.action_introduction_to_eula

    /**
     * A new Bundle on each read; patientId is always put, as "" when none was typed.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putString("patientId", patientId) }
}
