/*
 * Maps a fixed integer index to one action against the supplied context: indices 0–8 produce a
 * preferences store or a store object built from the context, indices 9–11 trigger a contact or
 * navigation side effect, and anything else requests picture-in-picture. Side-effect branches
 * return Unit, so callers receive Any regardless of which branch ran.
 */
package app.actions2

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.util.Rational
import app.context.ContextManager
import app.context.DailyRecordStore
import app.context.DefaultStatStore
import app.context.NotificationStatStore
import app.core.ContactErrorLog

class ActionLambda(val context: Context, val index: Int) : () -> Any {
    override fun invoke(): Any = when(index) {
        // Mode 0 is Context.MODE_PRIVATE, so each named preferences file is readable only by this
        // app.
        0 -> context.getSharedPreferences("com.sendbird.sdk.messaging.device_token_cache_preference", 0)
        1 -> context.getSharedPreferences("com.sendbird.sdk.messaging.daily_record_stats_preference", 0)
        2 -> context.getSharedPreferences("com.sendbird.sdk.messaging.default_stats_preference", 0)
        3 -> context.getSharedPreferences("com.sendbird.sdk.messaging.realtime_stats_preference", 0)
        4 -> ContextManager(context)
        5 -> context.getSharedPreferences("com.sendbird.sdk.messaging.stats_info_preference", 0)
        6 -> DailyRecordStore(context)
        7 -> DefaultStatStore(context)
        8 -> NotificationStatStore(context)
        9 -> {
            ContactErrorLog.sendEmail(context, "support@app.example")
            Unit
        }
        10 -> {
            // A safe cast means contexts of other types make this branch a silent no-op.
            val ownerActivity: androidx.activity.n_2? = context as? androidx.activity.n_2
            ownerActivity?.finishAffinity()
            Unit
        }
        11 -> {
            ContactErrorLog.openUrl(context, "https://events.example/EventsAppFeedback")
            Unit
        }
        else -> {
            // Unlike index 10, this is an unchecked cast, so a non-Activity context throws
            // ClassCastException before picture-in-picture is requested.
            context as Activity
            val params: PictureInPictureParams = PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
            context.enterPictureInPictureMode(params)
            Unit
        }
    }
}
