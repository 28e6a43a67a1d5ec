package report

import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.helpers.ErrorCodeUtils
import app.questionset.NavigationCallbacks
import app.ui.immersive.BaseTestActivity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.generatereportresponse.GenerateReportResponse
import com.alratia.xpresso.ui.testreport.TestReportFragment

/**
 * Actions of the report screen. 0: the header's close asks before leaving (NavigationCallbacks
 * default mode goes to the landing screen). 1: the download button stores the PDF once the storage
 * permission is granted (the activity passes the permission result back to the screen). 2: the
 * report call's result: the PDF url is loaded, a failure shows its message. 3: the download state:
 * true copies the PDF to the downloads folder.
 */
class TestReportActions(private val fragment: TestReportFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * The kind is fixed at construction and picks which of the four actions runs.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> confirmExit()
            1 -> download()
            // Kind 2 expects a Resource; any other value fails with a ClassCastException.
            2 -> showReport(value as Resource<*>)
            else -> if (value == true) fragment.onDownloadFinished()
        }
    }

    private fun confirmExit() {
        val strings = fragment.viewModel.strings
        fragment.confirmDialog = AppUtils.showAlertDialog(
            fragment.requireActivity(), strings.msg_are_you_sure_exit, strings.buttonYes, strings.buttonNo,
            true, null, NavigationCallbacks(fragment, 5), null
        )
    }

    private fun download() {
        val activity = fragment.requireActivity()
        val permission = STORAGE_PERMISSION
        // When the permission is already granted, setting downloadState to true leads to the copy
        // through kind 3.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            fragment.viewModel.downloadState.value = true
        } else {
            (activity as? BaseTestActivity)?.let {
                // The activity keeps the screen so it can call it back on the permission result;
                // outside a BaseTestActivity nothing happens.
                it.reportScreen = fragment
                ActivityCompat.requestPermissions(it, arrayOf(permission), it.permissionRequestCode)
            }
        }
    }

    private fun showReport(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The loading dialog is dismissed on success and on error alike; a loading status
                // leaves it up.
                fragment.loadingDialog?.dismiss()
                val report = resource.data as GenerateReportResponse?
                val url = report?.data
                // A null or empty url falls back to the server's message; when there is no message
                // nothing is shown.
                if (!url.isNullOrEmpty()) {
                    fragment.loadReportPdf(url)
                } else {
                    report?.message?.let { fragment.showConfirmDialog(it) }
                }
            }
            Status.ERROR -> {
                fragment.loadingDialog?.dismiss()
                // Code -1010 uses the cached offline label instead of the server's text.
                val message = if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                    fragment.viewModel.strings.msgUserOffline
                } else {
                    resource.commonResponse?.errorMessage
                }
                message?.let { fragment.showConfirmDialog(it) }
            }
            else -> {
            }
        }
    }

    private companion object {
        /**
         * Checked before every download, so a permission revoked later is asked for again.
         */
        const val STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    }
}
