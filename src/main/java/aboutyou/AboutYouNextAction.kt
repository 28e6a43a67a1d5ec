package aboutyou

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alratia.xpresso.global.R

/** From the about-you screen to the test report, which then generates the report (no page url). */
data class AboutYouNextAction(val pageUrl: String? = null) : NavDirections {
    override val actionId: Int get() = R.id.action_aboutYouFragment_to_testReportFragment

    /**
     * Built fresh on each read; a null page url is still put under the "pageUrl" key, with a null
     * value.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putString("pageUrl", pageUrl) }
}
