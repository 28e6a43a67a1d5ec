/*
 * Suspending fragment extension that hands a ParentTestEntity to the view model repository's
 * update.
 */
package aboutyou.actions

import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment

suspend fun AboutYouFragment.updateParentTest(testEntity: ParentTestEntity) {
  viewModel.repository.updateParentTest(testEntity)
}
