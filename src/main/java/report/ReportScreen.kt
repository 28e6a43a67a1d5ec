package report

/**
 * A screen showing a report file, kept by the activity while the storage permission is asked for:
 * once it is granted the screen loads its file.
 */
interface ReportScreen {
    fun loadReportFile()
}
