/*
 * Runs many small zero-argument jobs through one function type: the kind given at construction
 * picks a branch of invoke, which casts target to the type that branch needs and returns a value
 * or Unit. The branches fetch system services, wrap a target in a new object, create shared caches
 * and directories on first use, map layer positions to screen pixels, and run a full bitmap decode
 * with sampling, scaling and EXIF orientation. Kinds 4, 26 and 28 are passed on to
 * invokeCondition, which returns a Boolean. Beyond its two constructor fields, an instance keeps
 * no state of its own; some branches read or write static state of the classes they use.
 */
package app.lambda2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.j1_2
import androidx.lifecycle.v1_2
import app.blur.BlurRenderer
import app.blur.BlurView
import app.channel.BaseChannel
import app.channel.ChannelFilter
import app.collections.CollectionUtils
import app.database.CacheDatabaseHelper
import app.datasource.DefaultSourceFactory
import app.datasource.FileSourceFactory
import app.datasource.HttpSourceFactory
import app.decode.BitmapPaints
import app.decode.CatchingSource
import app.decode.DecodeOutcome
import app.decode.DensityMetadata
import app.decode.ExifInfo
import app.decode.ExifInputStream
import app.decode.ExifMimeTypes
import app.concurrency.SemaphoreGuard
import app.digest.TextDigest
import app.display.DisplayMonitor
import app.display.ScreenBounds
import app.drawable.DrawableHost
import app.exif.ExifReader
import app.filestore.ChannelRunner
import app.fonts.FontCacheProvider
import app.foundation.ScrollSource
import app.geometry.Size
import app.graphics.DrawableCallback
import app.handler.DispatchHandler
import app.images.ImageLoaderHost
import app.io.SourceBuffers
import app.language.LanguageCode
import app.language.LanguageConfig
import app.layers.EventDefaults
import app.layers.Orientation
import app.peltedor.text.TextLayerView
import app.layout.DensityScope
import app.layout.LayoutOwner
import app.material.ExpandableState
import app.model.AttributeHolder
import app.peltedor.data.LayerItem
import app.notify.InfoDialog
import peltedor.core.PlayerState
import app.popup.PopupHostLayout
import app.scroll.IndexedScrollSource
import app.span.BrushSpan
import app.peer.TaskRunnable
import app.text.TextMatching
import app.textinput.GridItemInfo
import app.textinput.InputMethodHost
import app.timer.TimerView
import app.util.DimensionUtils
import app.util.EnumOrdinals
import app.video.VideoCacheProvider
import app.videocache.CacheEvictionPolicy
import app.videocache.CachedSourceFactory
import app.videocache.VideoCache
import com.google.android.gms.internal.measurement.s4_2
import java.io.File
import java.util.TreeMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Each instance is fixed to one kind, and kind and target must agree: a target of the wrong class
 * for its kind makes invoke throw ClassCastException at the cast. Any kind that matches no
 * numbered branch, including a negative one, is handled as a ChannelFilter.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns Any? because the result type depends on kind: a service, a new object, a File, a
     * String, a Point, a DecodeOutcome, a Boolean, Unit or null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The scanner's layout field is passed to EmojiMetadata as its context.
                val beaconScanner = target as BeaconScanner
                val context = beaconScanner.layout
                EmojiMetadata(context)
            }

            1 -> {
                val container = target as InputMethodHost
                // The service is looked up through the host view's context; the cast is to a
                // non-null type, so a null service throws instead of returning null.
                container.view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            }

            2 -> {
                val item = target as GridItemInfo
                // Passing false for fullEditor gives a connection that does not act as a full text
                // editor for the view.
                BaseInputConnection(item.view, false)
            }

            3 -> {
                val shape = target as BrushSpan
                // An unspecified or empty size returns null instead of a shader, so a shader is
                // created only once the span has a real area to fill.
                val size = shape.sizeState.value
                if (size != Size.Unspecified && !size.isEmpty()) {
                    shape.brush.createShader(size)
                } else {
                    null
                }
            }

            4 -> invokeCondition()

            5 -> DensityScope(
                (target as LayoutOwner).density
            )

            6 -> {
                // The produced file is registered by its absolute path in a shared set; a second
                // registration of the same path fails the check with IllegalStateException, which
                // stops two stores from running on one file.
                val file = (target as ChannelRunner).produceFile()
                val canonicalPath = file.absolutePath
                // The check and the add sit in one synchronized block, so two calls of this branch
                // cannot both find the path missing and both add it.
                synchronized(
                    ChannelRunner.lock
                ) {
                    check(
                        !ChannelRunner.activeFiles.contains(canonicalPath)
                    ) {
                        "There are multiple DataStores active for the same file: $file. You " +
                                "should either maintain your DataStore as a singleton or confirm that " +
                                "there is no two DataStore's active on the same file (by confirming " +
                                "that the scope is cancelled)."
                    }
                    ChannelRunner.activeFiles.add(canonicalPath)
                }
                // Returns the File itself, not the path string.
                file
            }

            7 -> {
                (target as androidx.lifecycle.k_2).m = null
                Unit
            }

            8 -> j1_2.e(target as v1_2)

            9 -> (target as ImageLoaderHost).lazyDefaults.value

            10 -> {
                // Decodes the guard's source into a BitmapDrawable in three passes over one
                // buffered source: a bounds-only decode for size and mime type, an optional EXIF
                // read for rotation and mirroring, then the full decode that consumes the buffer.
                // CatchingSource records errors hit while reading, and they are rethrown after
                // each pass so that a read failure is not taken for bad image data.
                val pair = target as SemaphoreGuard
                val options = BitmapFactory.Options()
                val imageSource = pair.source
                val source = imageSource.source()
                val catchingSource = CatchingSource(source)
                val bufferedSource = SourceBuffers.buffer(catchingSource)

                // Only the bounds and mime type are read first, from a peeked copy of the source.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming, so the EXIF pass and the full decode still
                // start from the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // A read error from the bounds pass is thrown here, before any options are chosen
                // from incomplete bounds.
                catchingSource.exception?.let { error -> throw error }

                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // The policy ordinal selects EXIF handling: 0 ignores orientation, 1 reads it only
                // for mime types in ExifMimeTypes.supported, and 2 reads it for every image.
                val rotation = when (
                    EnumOrdinals.ordinalOf(pair.exifPolicy)
                ) {
                    0 -> ExifInfo.NONE
                    1 -> {
                        if (
                            outMimeType == null ||
                            !ExifMimeTypes.supported.contains(
                                outMimeType
                            )
                        ) {
                            ExifInfo.NONE
                        } else {
                            val inputStream = bufferedSource.peek().inputStream()
                            val exifStream = ExifInputStream(inputStream)
                            val orientationExif = ExifReader(exifStream)
                            // Orientation codes 2, 4, 5 and 7 mark a mirrored image; 3 and 4 map
                            // to 180 degrees, 5 and 8 to 270, 6 and 7 to 90, and any other code,
                            // including 1, to 0. For example, code 7 yields ExifInfo(90, true).
                            val isFlipped = orientationExif.orientation().let {
                                it == 2 || it == 7 || it == 4 || it == 5
                            }
                            val rotation = when (
                                orientationExif.orientation()
                            ) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                            ExifInfo(rotation, isFlipped)
                        }
                    }

                    // Same EXIF read as ordinal 1, but with no mime type test.
                    2 -> {
                        val inputStream = bufferedSource.peek().inputStream()
                        val exifStream = ExifInputStream(
                            inputStream
                        )
                        val orientationExif = ExifReader(exifStream)
                        val isFlipped = orientationExif.orientation().let {
                            it == 2 || it == 7 || it == 4 || it == 5
                        }
                        val rotation = when (
                            orientationExif.orientation()
                        ) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        ExifInfo(rotation, isFlipped)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // Rethrows any read error from the EXIF pass before the full decode starts.
                catchingSource.exception?.let { error -> throw error }
                options.inMutable = false
                val colorSpace = pair.options.colorSpace
                // When no color space is given, BitmapFactory's default is left in place.
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = pair.options.premultipliedAlpha
                var inPreferredConfig = pair.options.config
                val rotationDegrees = rotation.rotationDegrees
                val isFlipped = rotation.isFlipped
                // When the image must be rotated or mirrored, a null or HARDWARE config becomes
                // ARGB_8888, because the decoded bitmap is later drawn onto a software Canvas and
                // copied with its own config, which a hardware bitmap cannot be.
                if (isFlipped || rotationDegrees > 0) {
                    if (inPreferredConfig == null || inPreferredConfig == Bitmap.Config.HARDWARE) {
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                }
                // RGB_565 drops alpha, so it is chosen only for JPEG, which carries none, only
                // when allowed, and only in place of ARGB_8888.
                if (pair.options.allowRgb565 && inPreferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                // The bounds pass fills outConfig; an RGBA_F16 source keeps its half-float depth
                // unless a hardware bitmap was asked for.
                if (options.outConfig == Bitmap.Config.RGBA_F16 && inPreferredConfig != Bitmap.Config.HARDWARE) {
                    inPreferredConfig = Bitmap.Config.RGBA_F16
                }
                options.inPreferredConfig = inPreferredConfig
                val metadata = imageSource.metadata()
                val decodeOptions = pair.options
                val context: Context = decodeOptions.context
                val scale = pair.options.size
                // With an original size and density metadata, there is no sampling, and
                // BitmapFactory scales from the image's density to the screen's; for example, 160
                // to 480 dpi triples each side.
                if (metadata is DensityMetadata && scale == view.sizing.Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    // A bounds pass that yields no positive width or height turns off sampling and
                    // scaling, so the full decode reads the image at its stored size.
                    var outWidth = options.outWidth
                    if (outWidth > 0) {
                        var outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 or 270 degrees, width and height are swapped so the target is
                            // compared with the image as it will be shown.
                            if (rotationDegrees == 90 || rotationDegrees == 270) {
                                // The dimensions are flipped for display based on the rotation.
                                val temp = outWidth
                                outWidth = outHeight
                                outHeight = temp
                            }
                            val scaling = decodeOptions.scale
                            val srcWidth: Int =
                                if (scale == view.sizing.Size.ORIGINAL) {
                                    outWidth
                                } else {
                                    DimensionUtils.toPixels(
                                        scale.width,
                                        scaling
                                    )
                                }
                            val srcHeight: Int =
                                if (scale == view.sizing.Size.ORIGINAL) {
                                    outHeight
                                } else {
                                    DimensionUtils.toPixels(
                                        scale.height,
                                        scaling
                                    )
                                }
                            // Sample sizes are powers of two: highestOneBit rounds each whole
                            // ratio down, so a ratio of 3 gives 2 and a ratio of 0 gives 0, which
                            // is raised to 1 below.
                            val widthInSampleSize =
                                Integer.highestOneBit(
                                    (outWidth / srcWidth)
                                )
                            val heightInSampleSize =
                                Integer.highestOneBit(
                                    (outHeight / srcHeight)
                                )
                            // Example: a 4000x3000 image with a 1000x1000 target gives ratios 4
                            // and 3, so sample sizes 4 and 2; ordinal 0 takes the smaller, 2,
                            // decoding at 2000x1500, while ordinal 1 takes 4.
                            var inSampleSize: Int = when (
                                EnumOrdinals.ordinalOf(scaling)
                            ) {
                                0 -> min(
                                    widthInSampleSize.toDouble(),
                                    heightInSampleSize.toDouble()
                                ).toInt()

                                1 -> max(
                                    widthInSampleSize.toDouble(),
                                    heightInSampleSize.toDouble()
                                ).toInt()

                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (inSampleSize < 1) {
                                inSampleSize = 1
                            }
                            options.inSampleSize = inSampleSize
                            // The scale left after sampling is target over sampled size;
                            // continuing with sample size 2, that is 1000/2000 = 0.5 and 1000/1500
                            // ≈ 0.667.
                            val widthScale =
                                srcWidth / (outWidth / inSampleSize.toDouble())
                            val heightScale =
                                srcHeight / (outHeight / inSampleSize.toDouble())
                            // Ordinal 0 takes the larger factor, 0.667 in the example, giving
                            // about 1333x1000 so the target is covered; ordinal 1 takes the
                            // smaller so the image fits inside the target.
                            var scaleFactor: Double = when (
                                EnumOrdinals.ordinalOf(scaling)
                            ) {
                                0 -> max(widthScale, heightScale)
                                1 -> min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // With allowInexactSize, any upscale is dropped and the sampled size
                            // is kept; downscaling still applies.
                            if (pair.options.allowInexactSize && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            options.inScaled = scaleFactor != 1.0
                            // The factor is handed to BitmapFactory as the ratio inTargetDensity
                            // over inDensity, with Integer.MAX_VALUE on one side so that rounding
                            // changes the ratio as little as possible; 0.667 becomes MAX_VALUE to
                            // about 0.667 times MAX_VALUE, and 2.0 becomes MAX_VALUE/2 to
                            // MAX_VALUE.
                            if (options.inScaled) {
                                if (scaleFactor > 1) {
                                    options.inDensity =
                                        (Integer.MAX_VALUE / scaleFactor).roundToInt()
                                    options.inTargetDensity = Integer.MAX_VALUE
                                } else {
                                    options.inDensity = Integer.MAX_VALUE
                                    options.inTargetDensity = (Integer.MAX_VALUE * scaleFactor).roundToInt()
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // use closes the buffered source after the full decode, which reads from the
                // start, since the peeked passes consumed nothing.
                val decoded: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(
                        it.inputStream(),
                        null,
                        options
                    )
                }
                catchingSource.exception?.let { error -> throw error }

                // A null result throws IllegalStateException with the message below.
                var output: Bitmap = checkNotNull(decoded) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }
                // The bitmap is tagged with the screen density so it draws at its pixel size on
                // this display.
                output.setDensity(
                    context.resources.displayMetrics.densityDpi
                )

                // Mirroring and rotation are applied by drawing the decoded bitmap into a new one
                // through a matrix; the decoded bitmap is then recycled, and only the new one is
                // used after this.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix2 = Matrix()
                    val xCenter: Float = output.width / 2.0f
                    val yCenter: Float = output.height / 2.0f

                    // The mirror is applied before the rotation, both about the bitmap's center.
                    if (isFlipped) {
                        matrix2.postScale(-1.0f, 1.0f, xCenter, yCenter)
                    }

                    if (rotationDegrees > 0) {
                        matrix2.postRotate(rotationDegrees.toFloat(), xCenter, yCenter)
                    }

                    val mappedBounds = RectF(
                        0.0f,
                        0.0f,
                        output.width.toFloat(),
                        output.height.toFloat()
                    )

                    // Rotating about the center moves the corners off the origin, and the mapped
                    // bounds give the shift back: a 400x300 bitmap turned 90 degrees maps to left
                    // 50, top -50, so translating by -50, 50 lands it at 0..300 by 0..400.
                    matrix2.mapRect(mappedBounds)

                    if (mappedBounds.left != 0.0f || mappedBounds.top != 0.0f) {
                        matrix2.postTranslate(-mappedBounds.left, -mappedBounds.top)
                    }

                    // For quarter turns the new bitmap swaps width and height, so the translated
                    // image fills it exactly.
                    val transformed = if (
                        rotation.rotationDegrees == 90 || rotation.rotationDegrees == 270
                    ) {
                        // The dimensions are flipped for display based on the rotation.
                        Bitmap.createBitmap(
                            output.height,
                            output.width,
                            output.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            output.width,
                            output.height,
                            output.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformed).drawBitmap(output, matrix2, BitmapPaints.paint)
                    output.recycle()
                    output = transformed
                }
                val drawable = BitmapDrawable(
                    context.resources,
                    output
                )
                // The second value is true when the decode was sampled or density-scaled, that is,
                // when the bitmap's size differs from the source's pixel size.
                DecodeOutcome(
                    drawable,
                    options.inSampleSize > 1 || options.inScaled
                )
            }

            11 -> androidx.activity.j_2(10, target as PlayerState)

            // A TreeMap sorts entries by key, so equal attribute maps give the same string and the
            // same digest whatever their iteration order; a null map yields null, and the keys
            // must be comparable with each other.
            12 -> (target as AttributeHolder).attributes?.let { attributes ->
                val list = TreeMap(attributes).map { (key, value) -> Pair(key, value) }
                TextDigest.render(TextDigest.compute(list.toString()))
            }

            13 -> {
                // Converts a layer's position, stored as percentages of the screen, to pixels.
                // When a center is set, half the size is taken off the center and the result is
                // scaled by the screen size: on a 1000x2000 screen, center 50,50 with size 20,10
                // gives a corner at 40,45 and so Point(400, 900).
                val story = target as LayerItem
                val x = story.centerX
                val y = story.centerY

                if (x != null && y != null) {
                    val x_centered = x - story.width / 2
                    val y_centered = y - story.height / 2

                    val x_percent =
                        ScreenBounds.current().width() * x_centered

                    val y_percent =
                        (ScreenBounds.current().height() * y_centered) / 100f

                    val x_on_screen: Int = (x_percent / 100f).toInt()
                    val y_on_screen: Int = y_percent.toInt()

                    return Point(x_on_screen, y_on_screen)
                }

                // Without a center, the layer's center is turned by its rotation about the
                // top-left corner and the half size is taken off again; with rotation 0 on a
                // 1000x2000 screen, x 10, y 20 and size 20x10 give Point(100, 400).
                val height = ScreenBounds.current().height() * story.height
                val width = (ScreenBounds.current().width() * story.width) / 100

                val xLeft = (ScreenBounds.current().width() * story.x) / 100
                val yTop = (ScreenBounds.current().height() * story.y) / 100

                val xCenter: Float = width / 2
                val yCenter: Float = (height / 100f) / 2

                // Converts the rotation from degrees to radians for cos and sin.
                val r = story.rotation * Math.PI / 180

                val p1: Float = xLeft + xCenter
                val p2: Float = yTop + yCenter

                // Rotates the layer's center around its top-left corner.
                val xRotatedPoint = (p1 - xLeft) * cos(r) - (p2 - yTop) * sin(r) + xLeft
                val yRotatedPoint = (p2 - yTop) * cos(r) + (p1 - xLeft) * sin(r) + yTop

                Point(
                    (xRotatedPoint - xCenter).toInt(),
                    (yRotatedPoint - yCenter).toInt()
                )
            }

            14 -> {
                val lock = VideoCacheProvider.lock
                val provider = target as VideoCacheProvider
                val context = provider.context
                var cache = VideoCacheProvider.cache
                // The shared video cache is created on first use.
                if (cache == null) {
                    // The cache is read again inside the lock, so a caller that waited while
                    // another caller created it reuses that instance instead of building a second
                    // one over the same directory.
                    synchronized(lock) {
                        cache = VideoCacheProvider.cache
                        if (cache == null) {
                            val file = File(context.cacheDir, "cached_videos")
                            cache = VideoCache(
                                file,
                                CacheEvictionPolicy(),
                                CacheDatabaseHelper(context.applicationContext, "exoplayer_internal.db", null, 1)
                            )
                            VideoCacheProvider.cache = cache
                        }
                    }
                }
                val sinkFactory = s4_2()
                sinkFactory.c = cache
                // Builds a new CachedSourceFactory on each call; its upstream, read and sink
                // factories are fresh, but all of them share the single cache set up above.
                val httpFactory = HttpSourceFactory()
                httpFactory.requestSetting = provider.requestSetting
                val upstreamFactory = DefaultSourceFactory(provider.context, httpFactory)
                val readFactory = FileSourceFactory()
                val factory = CachedSourceFactory()
                factory.cache = cache
                factory.sinkFactory = sinkFactory
                factory.readOnly = false
                factory.readFactory = readFactory
                factory.upstreamFactory = upstreamFactory
                factory.flags = 2
                factory
            }

            15 -> {
                // Schedules the dialog's task on the main thread after 600 ms and returns Unit at
                // once, without waiting for it.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed(
                    TaskRunnable(5, target as InfoDialog),
                    600L
                )
                Unit
            }

            16 -> {
                (target as TimerView).onTimeCompleted.invoke()
                Unit
            }

            17 -> {
                (target as TextLayerView).onLayerLoad.invoke()
                Unit
            }

            // The Boolean result is always true, whatever updateState does.
            18 -> {
                (target as EventDefaults).updateState(false)
                true
            }

            19 -> androidx.activity.j_2(12, target as Orientation)

            20 -> {
                val exoPlayer = target as FontCacheProvider
                val cacheDir = exoPlayer.context.cacheDir

                val directory = File(cacheDir, "cached-fonts")
                // mkdir creates only the last level under the app cache directory, and the File is
                // returned whether or not it already existed.
                if (!directory.exists()) {
                    directory.mkdir()
                }
                directory
            }

            // A null language yields null; otherwise every LanguageCode whose value matches is
            // kept, in declaration order, and handed to CollectionUtils.snapshot.
            21 -> (target as LanguageConfig).language?.let { language ->
                val list = LanguageCode.values().filter { code ->
                    TextMatching.matches(language, code.value, false)
                }
                CollectionUtils.snapshot(list)
            }

            22 -> {
                val monitor = target as DisplayMonitor
                val mainLooper = monitor.context.mainLooper
                // The handler is bound to the main looper, so its messages are handled on the main
                // thread.
                DispatchHandler(monitor, mainLooper, 4)
            }

            23 -> BlurRenderer(
                (target as BlurView).view.context
            )

            24 -> {
                val renderer = target as BlurRenderer
                // U8_4 is four 8-bit channels per pixel, the same layout as an ARGB_8888 bitmap.
                ScriptIntrinsicBlur.create(renderer.renderScript(), Element.U8_4(renderer.renderScript()))
            }

            25 -> DrawableCallback(2, target as DrawableHost)

            26 -> invokeCondition()

            27 -> {
                val source = target as ScrollSource
                // Only an IndexedScrollSource has an index state; any other source gives null, and
                // so does a missing index value.
                val indexed = if (source is IndexedScrollSource) source else null
                indexed?.indexState?.value
            }

            28 -> invokeCondition()

            else -> {
                val filter = target as ChannelFilter
                // A wildcard filter is shown as "*"; any other filter uses its value's toString.
                if (filter.isWildcard) "*" else filter.value.toString()
            }
        }
    }

    /**
     * Gives the Boolean result for kinds 4, 26 and 28. Kind 28, and any kind other than 4 and 26,
     * casts target to BaseChannel and is true only when its last-access time is above zero, so 0
     * or a negative time gives false.
     */
    fun invokeCondition(): Boolean {
        return when (kind) {
            4 -> {
                val popup = target as PopupHostLayout
                // True only when both the parent coordinates and the popup content size are known.
                PopupHostLayout.parentCoordinatesOf(popup) != null && popup.popupContentSize != null
            }

            26 -> (target as ExpandableState).isActive()
            else -> (target as BaseChannel).messageCollectionLastAccessedAt > 0L
        }
    }
}
