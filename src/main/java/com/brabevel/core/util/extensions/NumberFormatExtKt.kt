@file:JvmName("NumberFormatExtKt")

package com.brabevel.core.util.extensions

import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * Example: 12_345 gives "12.3k" and 2_500_000 gives "2.5m". The k and m forms use the default
 * locale, so the decimal separator can be a comma.
 */
fun NumberFormat.formatReviewNumber(reviewCount: Long): String {
    return when {
        //no number to display
        reviewCount <= 0 -> DecimalFormatSymbols.getInstance().infinity
        //return below tens of thousand
        reviewCount < 10_000L -> format(reviewCount.toDouble())
        //return in thousands, at least 10 thousand but less than 1 million
        reviewCount < 1_000_000L -> String.format("%.1fk", reviewCount / 1_000.0)
        //return in millions, at least 1 million but less than max double value ~ 1*10^308
        else -> {
            val denominator = reviewCount / 1_000_000.0
            if (denominator < Double.MAX_VALUE) {
                String.format("%.1fm", denominator)
            } else {
                //return max double value
                String.format("%.1fm", Double.MAX_VALUE)
            }
        }
    }
}
