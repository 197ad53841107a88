package callback

/** Hook of the report data manager's data checks; the app adds no behaviour of its own. */
interface ReportCallback
