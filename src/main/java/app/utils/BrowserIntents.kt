package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/*
 * Helpers of the session screen (written from their callers).
 */

/** Opens url in the browser; with no browser nothing opens. */
fun Context.invokeBrowserIntent(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "no browser for %s", url)
    }
}

/** Logs what a coroutine it guards throws instead of crashing the app. */
val defaultExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
