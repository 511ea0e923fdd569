/*
 * Builds a new, unconfigured TextView for each Context it is passed.
 */
package app.core

import android.content.Context
import android.widget.TextView

val textViewFactory: (Context) -> TextView =
    { context ->
        TextView(context)
    }
