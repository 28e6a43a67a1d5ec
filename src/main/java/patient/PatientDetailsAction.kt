package patient

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alratia.xpresso.global.R

/** From the patient list to the patient's test history, at the given test and page. */
data class PatientDetailsAction(val testId: Int = 0, val pageIndex: Int = 0) : NavDirections {
    override val actionId: Int get() = R.id.action_patientTestHistoryFragment_to_testHistoryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys must match the argument names the destination reads; both values default to
            // 0.
            putInt("testId", testId)
            putInt("pageIndex", pageIndex)
        }
}
