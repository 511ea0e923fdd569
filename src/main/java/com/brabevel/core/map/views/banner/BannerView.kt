/*
 * Shows a promotional card for a companion app above the map widget, filled from the banner
 * section of the global configuration. The constructor inflates and themes the card, registers for
 * configuration updates and calls updateDeepLink. That method points one shared intent at the
 * app's deep link and then posts updateBannerContent, which fills the texts, icon and install
 * button. Dragging the card upward dismisses it, and the map widget listener slides it away during
 * pathfinding. If the button cannot launch the app, it opens the store page and retries the launch
 * every 2 seconds until it succeeds or the view is detached.
 */
package com.brabevel.core.map.views.banner

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity


import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.brabevel.BannerBinding
import com.galnotro.forumevents.R
import com.brabevel.core.configuration.BannerConfiguration
import com.brabevel.core.management.ConfigurationManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.Utils
import com.brabevel.core.util.internal.orElse

import kotlin.jvm.internal.Ref
import kotlin.math.abs


import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.lang.ref.WeakReference

/**
 * The suppression covers the card's touch listener, which consumes every handled event without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
internal class BannerView : FrameLayout, ConfigurationManager.Listener {

    /**
     * One ACTION_VIEW intent is used by the button, the label check, the launch retries and the
     * notification. Only updateDeepLink gives it data and a package. If no configuration is
     * available, it stays a bare view intent.
     */
    private var intent: Intent = Intent(Intent.ACTION_VIEW)
    /**
     * Set only by scheduleRefresh and replaced on each call. It is cancelled when a retry launch
     * succeeds and in onDetachedFromWindow.
     */
    private var scheduledTask: ScheduledFuture<*>? = null
    private var scheduler: ScheduledExecutorService? = null
    /**
     * A single thread runs the analytics reports one after another in submission order, off the UI
     * thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * This is cleared on detach. The Glide callbacks and setupButton read it through safe calls,
     * so they do nothing after that.
     */
    internal var binding: BannerBinding? = null

    /**
     * Only the two pathfinding callbacks act; the other callbacks are empty. The listener is
     * attached through the mapWidget setter.
     */
    private val mapWidgetListener = object : MapWidgetEventsListener {
        override fun onDidStartLoading() {}
        override fun onDidEndLoading(map: String?) {}
        override fun onDidShowComponents(actions: (() -> Unit)?) {}
        override fun onMapLoadStateUpdate(ptrDataLoadState: PtrDataLoadState) {}
        override fun onFailure(error: PTRError) {}

        override fun onMapWidgetWillDisplayPathfinding() {
            // Moving up by 1.5 times the card height takes it fully out of view. For example, a
            // 200 px card goes to translationY -300. The animator starts on its own, and nothing
            // happens if binding is null.
            val anim = binding?.bannerCard?.animate()
            anim?.let {
                it.translationY((-(binding?.bannerCard?.height ?: 0) * 1.5).toFloat())
            }
        }

        override fun onMapWidgetWillDismissPathfinding() {
            // Pathfinding has closed, so the card returns to its resting position at 0.
            val anim = binding?.bannerCard?.animate()
            anim?.let {
                it.translationY(0f)
            }
        }
    }

    companion object {
        const val BANNER_NOTIFICATION_TAG = "com.brabevel.core.map.views.banner.tag"
        const val BANNER_NOTIFICATION_CHANNEL_ID = "com.brabevel.core.map.views.banner.BANNER_NOTIF_CH"

        /**
         * This value is shared by every BannerView instance. Setting it does not rebuild the
         * intent; the new value is used at the next updateDeepLink, from construction or a
         * configuration update.
         */
        private var deepLinkUrl = ""

        var deepLinkUrlForBanner
            get() = deepLinkUrl
            set(value) {
                deepLinkUrl = value
            }

        /**
         * The three FloatRefs hold one card's gesture state between events, because this companion
         * function keeps no state of its own. dY is the offset from the finger to the card,
         * initialY is the press point and prevVal is the last move point.
         */
        private fun handleTouch(
            dY: Ref.FloatRef,
            initialY: Ref.FloatRef,
            prevVal: Ref.FloatRef,
            bannerView: BannerView,
            view: View,
            event: MotionEvent,
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // This offset keeps the card at the same place under the finger. For example,
                    // with translationY 0 and rawY 300, dY is -300, and a move to rawY 250 gives
                    // translationY -50.
                    dY.element = view.translationY - event.rawY
                    initialY.element = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {

                    // The card follows the finger only while it is at or above both the previous
                    // point and the press point. For example, with a press at 300 and a previous
                    // point of 280, a move to 290 is ignored, so the card never goes below where
                    // it started.
                    if (event.rawY > prevVal.element || event.rawY > initialY.element) { //user swiping down, dont animate
                        Plog.v("Will not animate, user swiping down")
                    } else {
                        view
                            .animate()
                            .translationY(event.rawY + dY.element)
                            .setDuration(0)
                            .start()
                    }


                    val delta = event.rawY - initialY.element
                    // Past 100 px upward, the card fades to 0.4 to hint that letting go will
                    // dismiss it. For example, a press at 300 and a move to 180 gives a delta of
                    // -120, so the alpha becomes 0.4. A move to 250 gives -50, so the alpha stays
                    // 1.
                    if (abs(delta) > 100f && event.rawY < initialY.element) {
                        //swiping to top
                        view.setAlpha(0.4f)
                    } else {
                        view.setAlpha(1f)
                    }
                    prevVal.element = event.rawY
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val delta = event.rawY - initialY.element
                    // The same 100 px upward threshold decides dismissal. Beyond it, the card
                    // flies off over 150 ms and is hidden 200 ms later, after the animation ends.
                    // Otherwise it springs back to 0 over 200 ms.
                    if (abs(delta) > 100f && event.rawY < initialY.element) {
                        //swiping to top
                        bannerView.binding?.let { binding ->
                            binding.bannerCard
                                .animate()
                                .translationY((-(binding.bannerCard.height * 1.5).toFloat()))
                                .setDuration(150)
                                .start()

                            bannerView.postDelayed({
                                hideBanner(binding, bannerView)
                            }, 200)
                        }
                    } else {
                        //up, non-delta
                        bannerView.let { bannerView ->
                            bannerView.binding?.bannerCard?.animate()?.translationY(0f)?.setDuration(200)?.start()
                        }
                    }
                    // Both values are reset after each release, and the next ACTION_DOWN sets
                    // initialY again.
                    initialY.element = 0f
                    prevVal.element = 0f
                    return true
                }
                else -> return false
            }
        }

        private fun reportBannerDismissed() {
            // This runs on the executor. It reads the app name from whatever global configuration
            // is current when the task runs, not from the time the card was hidden.
            val pointr = Pointr.getPointr()!!
            val bannerConfig = pointr.configurationManager!!.globalConfiguration!!.bannerConfiguration
            pointr.analyticsManager?.addBannerDismissedEvent(bannerConfig.androidAppName)
        }

        private fun reportBannerTapped(bannerConfig: BannerConfiguration) {
            Pointr.getPointr()?.analyticsManager?.addBannerTappedEvent(bannerConfig.androidAppName)
        }

        private fun hideBanner(thisApply: BannerBinding, bannerView: BannerView) {
            // GONE keeps the card hidden until a later updateBannerContent call with the banner
            // enabled makes it VISIBLE again.
            thisApply.bannerCard.visibility = View.GONE
            bannerView.executor.submit { reportBannerDismissed() }
        }

        /**
         * This runs on the scheduler thread. A successful startActivity means the app can now be
         * opened; the method then posts a notification through the map widget's activity and stops
         * its own polling. If the launch throws, the error is only logged, and the fixed-delay
         * task tries again 2 seconds later.
         */
        private fun launchClientApp(bannerView: BannerView, bannerConfiguration: BannerConfiguration) {
            try {
                bannerView.context.startActivity(bannerView.intent)
                bannerView.mapWidget?.get()?.let { fragment ->
                    fragment.activity?.let { activity ->
                        bannerView.createAndNotifyBanner(activity, bannerConfiguration)
                    }
                }
                bannerView.scheduledTask?.cancel(true)
                bannerView.scheduler?.shutdown()
            } catch (e: Exception) {
                Plog.e("Could not launch client app due to: $e")
            }
        }

        /**
         * The tap is reported on the executor first, so it is recorded whether or not the launch
         * works.
         */
        private fun onBannerClicked(
            bannerView: BannerView,
            bannerConfig: BannerConfiguration,
            view: View,
        ) {
            bannerView.executor.submit { reportBannerTapped(bannerConfig) }

            try {
                bannerView.context.startActivity(bannerView.intent)
            } catch (e: Exception) {
                Plog.e("Could not launch client app due to: $e")
                Plog.v("Will direct to play store to download")

                // If the deep-link intent fails, this opens the store listing for androidAppId.
                // scheduleRefresh then keeps trying the launch so the app opens once it is
                // installed.
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${bannerConfig.androidAppId}"))
                bannerView.context.startActivity(playStoreIntent, null)
                bannerView.scheduleRefresh(bannerConfig)
            }
        }

        /**
         * This runs on the UI thread through bannerCard.post. When the banner is disabled in the
         * configuration, only the card is hidden; the texts and the button keep their previous
         * values.
         */
        private fun updateBannerContent(
            bannerConfig: BannerConfiguration,
            thisRun: BannerBinding,
            bannerView: BannerView
        ) {
            if (bannerConfig.shouldDisplayAndroidBanner) {
                thisRun.bannerCard.visibility = View.VISIBLE
                thisRun.appNameText.text = bannerConfig.androidAppName
                thisRun.headerText.text = bannerConfig.androidPromotionText
                thisRun.descriptionText.text = bannerConfig.androidAppDescription

                // With no icon URL, the layout's own icon image is shown at once. Otherwise the
                // loader stays visible until a Glide callback swaps it back.
                if (bannerConfig.androidAppIcon.isEmpty()) {
                    bannerView.binding?.iconLoader?.visibility = View.GONE
                    bannerView.binding?.iconImage?.visibility = View.VISIBLE
                } else {
                    bannerView.binding?.iconLoader?.visibility = View.VISIBLE
                    bannerView.binding?.iconImage?.visibility = View.GONE
                    bannerView.binding?.iconImage?.let {
                        Glide.with(bannerView.context)
                            .load(bannerConfig.androidAppIcon)
                            .error(R.drawable.poi_failed_image)
                            .apply(
                                RequestOptions().override(
                                    bannerView.context.resources.getDimensionPixelSize(R.dimen.poi_logo_image_width),
                                    bannerView.context.resources.getDimensionPixelSize(R.dimen.poi_logo_image_height)
                                )
                            )
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    bannerView.binding?.iconLoader?.visibility = View.GONE
                                    bannerView.binding?.iconImage?.visibility = View.VISIBLE
                                    Plog.w("There was an error loading the banner icon. Ex: ${e?.message}")
                                    // Returning false lets Glide still put the error drawable into
                                    // the image view.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    bannerView.binding?.iconLoader?.visibility = View.GONE
                                    bannerView.binding?.iconImage?.visibility = View.VISIBLE
                                    Plog.v("Banner icon successfully loaded")
                                    // Returning false lets Glide set the loaded drawable into the
                                    // image view itself.
                                    return false
                                }
                            })
                            .into(it)
                    }
                }

                // This runs after the intent is updated, so the button label reflects the current
                // deep link.
                bannerView.setupButton(bannerConfig)

            } else {
                Plog.i("Banner is not enabled from configuration. Will hide the banner view")
                thisRun.bannerCard.visibility = View.GONE
            }
        }
    }

    /**
     * The fragment is held weakly so the banner does not keep it alive. Each non-null assignment
     * adds the listener; assigning null only stores null.
     */
    internal var mapWidget: WeakReference<PTRMapWidgetFragment>? = null
        set(value) {
            field = value
            value?.get()?.addListener(mapWidgetListener)
        }

    private fun setupButton(config: BannerConfiguration) {
        binding?.let { binding ->
            try {
                // The button label is decided by whether the intent resolves to an activity. If it
                // resolves, the label is the "open" text. If it does not, the label is the title
                // from the configuration.
                if (intent.resolveActivity(context.packageManager) == null) throw ActivityNotFoundException()
                binding.installText.text = context.getString(R.string.poi_open_tag_text)
            } catch (e: Exception) {
                Plog.e("Could not launch client app due to: $e")
                Plog.v("Will show button title as configured from PC.")
                binding.installText.text = config.androidButtonTitle
            }
            // Each call replaces the earlier click listener, so after a configuration update the
            // button uses the latest configuration.
            binding.installButton.setOnClickListener { view -> onBannerClicked(this, config, view) }
        }
    }

    private fun updateDeepLink() {
        // With scheme S and stripped link P, the data becomes "S/P". Setting the package limits
        // resolution to the configured app, so a missing app makes resolveActivity return null.
        // Nothing changes if any part of the configuration chain is null.
        Pointr.getPointr()?.configurationManager?.globalConfiguration?.bannerConfiguration?.let { bannerConfig ->
            intent.data = Uri.parse("${bannerConfig.androidDeepLinkUrlScheme}/${Utils.stripDeepLinkUrl(deepLinkUrl)}")
            intent.setPackage(bannerConfig.androidAppId)
            binding?.apply {
                bannerCard.post { updateBannerContent(bannerConfig, this, this@BannerView) }
            }
        }
    }

    private fun scheduleRefresh(bannerConfig: BannerConfiguration) {
        // Any earlier poll is stopped first, so repeated failed taps keep only one retry loop. A
        // new scheduler makes the first attempt after 1000 ms, then waits 2000 ms after each
        // attempt ends.
        scheduledTask?.cancel(true)
        scheduler?.shutdownNow()
        scheduledTask = Executors.newSingleThreadScheduledExecutor().also { scheduler = it }
            .scheduleWithFixedDelay(
                { launchClientApp(this, bannerConfig) },
                1000,
                2000,
                TimeUnit.MILLISECONDS
            )
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null)
            : super(context, attributeSet) {

        // Binding must exist before updateDeepLink, which posts content onto bannerCard; without
        // it the first content update would be skipped.
        binding = BannerBinding.inflate(LayoutInflater.from(context), this)

        Pointr.getPointr()?.configurationManager?.addListener(this)

        binding?.bannerCard?.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v1000)

        val theme = PTRMapWidgetFragment.theme
        binding?.apply {
            headerText.setTextColor(theme.foregroundColor.v500)
            appNameText.setTextColor(theme.foregroundColor.v1000)
            descriptionText.setTextColor(theme.foregroundColor.v500)
            installButton.setCardBackgroundColor(theme.themeColor.v700)
            installText.setTextColor(theme.foregroundColor.v0)
            headerSeparator.setBackgroundColor(theme.foregroundColor.v100)
            iconContainer.setCardBackgroundColor(theme.backgroundColor.v1000)
        }

        updateDeepLink()

        // These refs are created per view, so two banners never share gesture state even though
        // handleTouch lives in the companion.
        val dY = Ref.FloatRef()
        val initialY = Ref.FloatRef()
        val prevVal = Ref.FloatRef()
        binding?.bannerCard?.setOnTouchListener { view, motionEvent ->
            handleTouch(dY, initialY, prevVal, this@BannerView, view, motionEvent)
        }
    }

    private fun createAndNotifyBanner(activity: FragmentActivity, bannerConfiguration: BannerConfiguration) {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.getNotificationChannel(BANNER_NOTIFICATION_CHANNEL_ID).orElse {
            notificationManager.createNotificationChannel(NotificationChannel(BANNER_NOTIFICATION_CHANNEL_ID, "Pointr App Banner", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Pointr App Banner Notification"
            })
        }

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Request code 0 with FLAG_UPDATE_CURRENT means each call refreshes the same pending
        // intent. FLAG_IMMUTABLE keeps the receiving app from changing it.
        val pendingIntent = PendingIntent.getActivity(
            activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(activity, BANNER_NOTIFICATION_CHANNEL_ID).apply {
            setContentTitle("Download has finished!")
            setSmallIcon(R.drawable.pointr_mark)
            setContentText("Click here to use ${bannerConfiguration.androidAppName}!")
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle())
            priority = NotificationCompat.PRIORITY_HIGH
            setSound(soundUri)
            setContentIntent(pendingIntent)
        }

        val notificationManagerCompat = NotificationManagerCompat.from(activity)
        // Without the POST_NOTIFICATIONS grant, the method logs and returns, so the app still
        // opens but no notification is shown.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            Plog.e("Could not post notification due to missing permission")
            return
        }
        // The time in milliseconds, truncated to Int, gives each call a new ID under the shared
        // tag, so notifications from separate launches do not replace each other.
        var notifId = System.currentTimeMillis().toInt()
        notificationManagerCompat.notify(BANNER_NOTIFICATION_TAG, notifId, notificationBuilder.build())
    }

    override fun onConfigurationUpdate() {
        // A configuration change rebuilds the intent and posts a fresh content update.
        updateDeepLink()
    }

    override fun onDetachedFromWindow() {
        // Teardown stops the retry scheduler, so no launch or notification happens after the view
        // is gone. It also unregisters from the configuration manager and the current map widget
        // fragment, and clears binding.
        Plog.v("--> Destroying banner view")

        binding?.bannerCard?.setOnTouchListener(null)

        Pointr.getPointr()?.configurationManager?.removeListener(this)
        binding = null
        scheduledTask?.cancel(true)
        scheduler?.shutdownNow()

        mapWidget?.get()?.removeListener(mapWidgetListener)
        mapWidget?.clear()
        mapWidget = null
        super.onDetachedFromWindow()
    }
}
