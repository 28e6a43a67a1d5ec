package report

/**
 * A screen showing a report file; the activity keeps it to hand back the storage permission
 * result, after which the report screen loads its file.
 */
interface ReportScreen
