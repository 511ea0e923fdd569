package app.analytics

/** Steps of a badge scan, as NfcScanActivity draws them. */
enum class ScanState {
    ready,
    scanning,
    scanned_ok,
    scanned_failed,
}
