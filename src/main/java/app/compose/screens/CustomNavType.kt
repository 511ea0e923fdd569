package app.compose.screens

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson

/**
 * The type of the business-card route arguments (NavGraphAction kinds 3 to 5; written from that
 * caller): a card travels in the route as its URL-encoded JSON, as MainActivity puts it there after
 * a badge scan, and in the arguments as the Parcelable card.
 */
class CustomNavType(isNullableAllowed: Boolean) : NavType<BusinessCard?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): BusinessCard? =
        BundleCompat.getParcelable(bundle, key, BusinessCard::class.java)

    override fun parseValue(value: String): BusinessCard? = Gson().fromJson(Uri.decode(value), BusinessCard::class.java)

    override fun put(bundle: Bundle, key: String, value: BusinessCard?) {
        bundle.putParcelable(key, value)
    }
}
