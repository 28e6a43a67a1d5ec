/*
 * Shows a test report either as a PDF fetched from a URL the view model supplies, or as a web page
 * when a non-empty "pageUrl" argument is passed. onViewCreated picks the mode, sets up the header
 * and observes reportResource and downloadState, and each observer and header click goes through
 * TestReportActions with its own integer code. When the PDF loads, its local path is stored, and
 * onDownloadFinished later copies that file under a name taken from the report URL. Dialogs are
 * kept in fields so that later callbacks can close them.
 */
package com.alratia.xpresso.ui.testreport

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.common.autoCleared
import com.alratia.xpresso.data.model.generatereportresponse.GenerateReportResponse
import app.ui.binding.PdfViewBinding as FragmentTestReportBinding
import androidx.lifecycle.ViewModelProvider
import com.rajat.pdfviewer.PdfRendererView.StatusCallBack
import com.rajat.pdfviewer.HeaderData
import base.BaseFragment
import app.report.ui.DismissDialogRunnable
import app.report.ui.ReportLongClickListener
import app.report.ui.ReportWebViewClient
import report.TestReportActions
import report.TestReportViewModel
import app.common.AppUtils
import app.common.ResourceDownloader
import app.observer.LiveDataObserver
import logging.Logger
import app.dialog.DialogCallback
import report.ReportScreen
import app.extensions.bindClick
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileInputStream
import java.net.URL

class TestReportFragment : BaseFragment(), DialogCallback, ReportScreen, StatusCallBack {
    lateinit var viewModel: TestReportViewModel
    private var testReportBinding: FragmentTestReportBinding by autoCleared(this)
    @JvmField var loadingDialog: Dialog? = null
    private var pageUrl: String? = null
    @JvmField var confirmDialog: Dialog? = null
    /**
     * Local path of the loaded PDF. It stays null until onPdfLoadSuccess runs, and until then
     * onDownloadFinished only logs "FILE NOT FOUND".
     */
    private var absolutePath: String? = null
    private val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    private var reportDialog: Dialog? = null
    override fun onPdfLoadStart() {
    }

    fun onPdfRendered() {
    }

    override fun onError(error: Throwable) {
    }

    fun onDownloadCompleted() {
    }

    /**
     * Reached through the statusListener set in loadReportPdf. Keeping the path lets the later
     * save copy this local file.
     */
    override fun onPdfLoadSuccess(absolutePath: String) {
        this.absolutePath = absolutePath
        Logger.e("absolutePath $absolutePath")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTestReportBinding.inflate(inflater, container, false).also {
            testReportBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(TestReportViewModel::class.java)
        // A missing or empty pageUrl selects PDF mode, which shows a loading dialog, requests the
        // report details and shows the PDF view instead of the web view. Otherwise the URL is
        // loaded into the web view and the loading header is hidden.
        if (arguments?.getString("pageUrl").isNullOrEmpty()) {
            loadingDialog = AppUtils.showLoadingDialog(requireActivity())
            viewModel.getReportDetails()
            testReportBinding.pdfView.visibility = View.VISIBLE
            testReportBinding.reportWebView.visibility = View.GONE
            testReportBinding.llHeader.llLoading?.visibility = View.VISIBLE
        } else {
            pageUrl = arguments?.getString("pageUrl")
            pageUrl?.let {
                WebViewClient()
                requireActivity()
                val webPage = ReportWebViewClient()
                testReportBinding.reportWebView.webViewClient = webPage

                testReportBinding.reportWebView.settings.apply {
                    javaScriptEnabled = true
                }

                // Long clicks are turned off on the web view, and ReportLongClickListener is also
                // installed on it.
                testReportBinding.reportWebView.isLongClickable = false
                testReportBinding.reportWebView.setOnLongClickListener(ReportLongClickListener())
                testReportBinding.reportWebView.loadUrl(it)
            }
            testReportBinding.pdfView.visibility = View.GONE
            testReportBinding.reportWebView.visibility = View.VISIBLE
            testReportBinding.llHeader.llLoading?.visibility = View.GONE
        }
        testReportBinding.llHeader.apply {
            tvDownloadReport?.text = viewModel.strings.btn_download_report
            // INVISIBLE rather than GONE, so the button and title keep their space in the header
            // layout.
            btnDownload.visibility = View.INVISIBLE
            tvReportTitle.visibility = View.INVISIBLE
            // TestReportActions holds this fragment and a distinct integer (0 to 3), so one class
            // serves both header clicks and both observers.
            imgCloseHeader.bindClick(TestReportActions(this@TestReportFragment, 0))
            llLoading?.bindClick(TestReportActions(this@TestReportFragment, 1))
        }
        // Both observers are bound to viewLifecycleOwner, so they stop with the view, as the
        // autoCleared binding does.
        viewModel.reportResource.observe(
            viewLifecycleOwner,
            LiveDataObserver(11, TestReportActions(this@TestReportFragment, 2))
        )
        viewModel.downloadState.observe(
            viewLifecycleOwner,
            LiveDataObserver(11, TestReportActions(this@TestReportFragment, 3))
        )
    }

    fun onDownloadFinished() {
        // The loading dialog appears before the copy. DismissDialogRunnable is posted to the main
        // looper 1500 ms later, whether or not the copy succeeded.
        loadingDialog = AppUtils.showLoadingDialog(requireActivity())
        try {
            if (!absolutePath.isNullOrEmpty()) {
                val file = absolutePath?.let { File(it) }
                Logger.e("Path ${file?.path}")
                val response =
                    viewModel.reportResource.value
                // The URL is the data field of the GenerateReportResponse held in reportResource.
                // If it is null, URL(null) throws, the catch below logs it, and nothing is saved.
                val url = if (response != null) {
                    (response.data as GenerateReportResponse?)?.data
                } else {
                    null
                }
                // The saved file is named after the last part of the report URL, and
                // AppUtils.languageCode is also passed to saveStreamToFile.
                val fileName = ResourceDownloader.getFileNameFromUrl(URL(url))
                file?.let { reportFile ->
                    ResourceDownloader.saveStreamToFile(
                        FileInputStream(reportFile),
                        fileName,
                        AppUtils.languageCode
                    )
                }
            } else Logger.e("FILE NOT FOUND")
        } catch (ex: Exception) {
            // Any failure is only logged and not rethrown, so the delayed runnable below is still
            // posted.
            Logger.e(ex.message)
        }

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DismissDialogRunnable(this@TestReportFragment, 0), 1500)
    }

    override fun onResult(
        positive: Boolean,
        twoButtons: Boolean
    ) {
        // Every button result closes the dialog, whatever the values of positive and twoButtons.
        reportDialog?.let { it.dismiss() }
    }

    fun loadReportPdf(url: String) {
        // Empty headers are sent with the request. lifecycleScope and lifecycle tie the loading to
        // this fragment.
        testReportBinding.pdfView.initWithUrl(
            url,
            HeaderData(emptyMap()),
            lifecycleScope,
            lifecycle
        )
        // The listener is attached after initWithUrl, which routes load success to
        // onPdfLoadSuccess.
        testReportBinding.pdfView.statusListener = this
    }

    /**
     * The dialog is kept in reportDialog so that onResult can close it. Passing false as the
     * fifth argument, together with this fragment as callback, routes the button results back
     * through DialogCallback.
     */
    fun showConfirmDialog(description: String) {
        reportDialog = AppUtils.showAlertDialog(
            requireActivity(),
            description,
            viewModel.strings.buttonOk,
            viewModel.strings.buttonNo,
            false,
            null,
            this@TestReportFragment,
            null
        )
    }

    /** Storage permission granted (BaseTestActivity): the report PDF is stored now. */
    override fun loadReportFile() {
        // Setting true fires the downloadState observer, which runs TestReportActions with code 3.
        viewModel.downloadState.value = true
    }
}
