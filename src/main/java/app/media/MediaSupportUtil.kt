/*
 * Declares an abstract decoder and reflection contract, plus a companion of standalone helpers.
 * Image orientation and type are probed by wrapping the stream so it can be marked, then trying
 * each parser in list order until one gives a definite answer. Ogg and Vorbis helpers read headers
 * and comments from a ParsableByteArray and advance its position as they go. Other helpers release
 * pooling-container listeners, read Compose locals and build rounded GradientDrawable backgrounds.
 * Only defaultStore is mutable shared state, and the helpers need no particular call order.
 */
package app.media

import android.graphics.drawable.GradientDrawable
import android.graphics.text.LineBreaker
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.r2_2
import androidx.core.view.allViews
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.CustomTypography
import app.theme.UiColor
import app.ui4.DateSelector
import bindings.ViewBindings
import com.appsamurai.peltedor.exoplayer2.common.ParserException
import com.bumptech.glide.c_2
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.galnotro.forumevents.R
import comments.VorbisComment
import decoding.DecoderInput
import imageparsing.ImageParser
import imageparsing.ParserReader
import imageparsing.TypeReader
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import metadata.MediaMetadata
import org.json.JSONArray
import parsereaders.StreamParserReader
import parsing.HandlerUtils
import parsing.MediaLog
import parsing.ParsableByteArray
import pictures.PictureParser
import pooling.ListenerHolder
import streams.RewindableInputStream
import support.DefaultStore
import targets.DecodeTarget
import textcodec.CharsetHolder
import typereaders.StreamTypeReader
import ui.theme.ColorPalette
import ui.theme.CustomTypographyV2
import ui.theme.Palette
import ui.theme.TypographyDefaults
import uploads.FileUploadRequest
import vorbis.CommentHeader

abstract class MediaSupportUtil {
    /**
     * The buffer must be non-null (the !! throws otherwise), at position 0 and backed by an array
     * with offset 0. Once those checks pass, end of stream returns null without calling
     * decodeBuffer.
     */
    open fun decodeWithBuffer(input: DecoderInput): MediaMetadata? {
        val d: ByteBuffer = input.buffer!!
        ViewBindings.ensure(d.position() == 0 && d.hasArray() && d.arrayOffset() == 0)
        return if (input.isEndOfStream()) null else decodeBuffer(input, d)
    }

    /**
     * Subclass hook that receives a buffer already checked by decodeWithBuffer.
     */
    abstract fun decodeBuffer(input: DecoderInput, d: ByteBuffer): MediaMetadata?

    abstract fun decode(index: Int, target: DecodeTarget): Int

    /**
     * These reflection lookups are left to subclasses. The shown code only declares them.
     */
    abstract fun isSupported(type: Class<*>): Boolean

    abstract fun findConstructor(type: Class<*>): Constructor<*>?

    abstract fun findFieldNames(type: Class<*>): Array<String>?

    abstract fun findAccessor(type: Class<*>, field: Field): Method?

    companion object {
        // A mutable static shared by every caller. @JvmField exposes it to Java as a plain field,
        // and the shown code does not synchronize it.
        @JvmField
        var defaultStore: DefaultStore? = null

        // A null stream gives -1 at once. Otherwise the stream is made markable and marked, so
        // each parser in turn can rewind to the start.
        fun getOrientation(pool: FileUploadRequest, stream: InputStream?, parsers: List<ImageParser>): Int {
            if (stream == null) {
                return -1
            }
            var source: InputStream = stream
            if (!stream.markSupported()) {
                source = RewindableInputStream(stream, pool)
            }
            // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes. Parsers that read further than
            // this cannot rely on a reset.
            source.mark(5 * 1024 * 1024)
            return parseWithParsers(parsers, StreamParserReader(14, source, pool))
        }

        // Follows the same wrap-and-mark path as getOrientation, but returns UNKNOWN for a null
        // stream.
        fun getImageType(pool: FileUploadRequest, stream: InputStream?, parsers: List<ImageParser>): ImageHeaderParser.ImageType {
            if (stream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val source = if (stream.markSupported()) stream else RewindableInputStream(stream, pool)
            source.mark(5 * 1024 * 1024)
            return getTypeFromParsers(parsers, StreamTypeReader(7, source))
        }

        // The first parser whose read result is not -1 wins, and later parsers are skipped. An
        // empty list, or one where every parser gives -1, returns -1.
        fun parseWithParsers(parsers: List<ImageParser>, reader: ParserReader): Int {
            val size = parsers.size
            for (i in 0 until size) {
                val k = reader.read(parsers[i])
                if (k != -1) {
                    return k
                }
            }
            return -1
        }

        // The first type other than UNKNOWN wins. An empty list returns UNKNOWN.
        fun getTypeFromParsers(parsers: List<ImageParser>, reader: TypeReader): ImageHeaderParser.ImageType {
            val size = parsers.size
            for (i in 0 until size) {
                val imageType: ImageHeaderParser.ImageType = reader.parseType(parsers[i])
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        // Needs at least 12 bytes, or the index read throws. The list holds the input array
        // itself, followed by two new 8-byte arrays.
        fun oggBitstreamAlt(bs: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 form a little-endian 16-bit count, scaled by 1e9/48000. For example,
            // byte 10 = 0x38 and byte 11 = 0x01 give 312, and 312 * 1000000000 / 48000 = 6500000.
            val l =
                (((bs[11].toInt() and 255 shl 8) or (bs[10].toInt() and 255)).toLong() * 1000000000L / 48000L)
            val arrayList = ArrayList<ByteArray>(3)
            arrayList.add(bs)
            // Native byte order means the byte layout of these longs depends on the device's CPU.
            arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array())
            arrayList.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array()
            )
            return arrayList
        }

        // Visits v and all its descendants. For any view with no holder yet,
        // getPoolingContainerListener creates and attaches an empty one as a side effect.
        fun releaseViewListeners(v: View) {
            for (view in v.allViews) {
                val listeners = getPoolingContainerListener(view).listeners
                // Release from the most recently added listener to the first one
                for (i in listeners.lastIndex downTo 0) {
                    (listeners[i] as r2_2).a.c()
                }
            }
        }

        // Throws with the given message when z is false, and does nothing when it is true.
        fun checkArgument(z: Boolean, message: String) {
            if (!z) {
                throw IllegalArgumentException(message)
            }
        }

        // Returns nothing: it only throws when obj is null.
        fun <T : Any> checkNotNull(obj: T?) {
            if (obj == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        // Any code other than the four listed throws IllegalArgumentException with no message.
        fun priorityToName(i: Int): String {
            return when (i) {
                100 -> "HIGH_ACCURACY"
                102 -> "BALANCED_POWER_ACCURACY"
                104 -> "LOW_POWER"
                105 -> "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        // Moves p to segmentIndex and reads from there. Every failed check returns TIME_UNSET
        // instead of throwing, although p's position may already have moved.
        fun readGranulePosition(segmentIndex: Int, expectedId: Int, p: ParsableByteArray): Long {
            p.setPosition(segmentIndex)
            // Needs the 4-byte header plus at least one more byte.
            if (p.bytesLeft() < 5) {
                return com.appsamurai.peltedor.exoplayer2.common.C.TIME_UNSET
            }
            val header = p.readInt()
            if (header and 0x800000 != 0) {
                return com.appsamurai.peltedor.exoplayer2.common.C.TIME_UNSET
            }
            // Bits 8 to 20 of the header must equal expectedId. For example, header 0x00012300
            // gives 0x123.
            if ((header and 0x1fff00) shr 8 != expectedId) {
                return com.appsamurai.peltedor.exoplayer2.common.C.TIME_UNSET
            }
            // Because of short-circuit evaluation, the two extra bytes are consumed only when bit
            // 0x20 is set and each earlier check passes.
            if (header and 0x20 != 0 && p.readUnsignedByte() >= 7 &&
                p.bytesLeft() >= 7 && p.readUnsignedByte() and 16 == 16) {
                // Six bytes are read, but only five feed the result. For example, byte 3 = 1 and
                // byte 4 = 0x80 give 2 + 1 = 3.
                val aByteArray = ByteArray(6)
                p.readBytes(0, 6, aByteArray)

                // 33-bit value spread over the first five bytes
                return aByteArray[0].toLong() and 255L shl 25 or
                        (aByteArray[1].toLong() and 255L shl 17) or
                        (aByteArray[2].toLong() and 255L shl 9) or
                        (aByteArray[3].toLong() and 255L shl 1) or
                        (aByteArray[4].toLong() and 255L shr 7)
            }
            return com.appsamurai.peltedor.exoplayer2.common.C.TIME_UNSET
        }

        // Reads a length-prefixed string that is discarded, then a count and that many
        // length-prefixed strings. All lengths are little-endian unsigned 32-bit values, decoded
        // with CharsetHolder.headerCharset.
        fun readCommentHeader(p: ParsableByteArray, verifyHeader: Boolean, checkFramingBit: Boolean): CommentHeader {
            var i = 0
            if (verifyHeader) {
                // Header type 3 is checked with quiet = false, so a mismatch throws rather than
                // returning false.
                checkVorbisHeader(3, p, false)
            }
            p.readString(p.readLittleEndianUnsignedInt().toInt(), CharsetHolder.headerCharset)
            val count = p.readLittleEndianUnsignedInt()
            // The count is narrowed to Int for the array size, so the loop fills exactly count
            // slots.
            val strArr = arrayOfNulls<String>(count.toInt())
            while (i < count) {
                strArr[i] = p.readString(p.readLittleEndianUnsignedInt().toInt(), CharsetHolder.headerCharset)
                i++
            }
            // With checkFramingBit set, one more byte is read, and its lowest bit must be 1.
            if (checkFramingBit && p.readUnsignedByte() and 1 == 0) {
                throw ParserException.a("framing bit expected to be set", null)
            }
            return CommentHeader(strArr)
        }

        // With quiet set, each mismatch returns false instead of throwing. Bytes read before the
        // mismatch stay consumed either way.
        fun checkVorbisHeader(type: Int, p: ParsableByteArray, quiet: Boolean): Boolean {
            if (p.bytesLeft() < 7) {
                if (quiet) {
                    return false
                }
                throw ParserException.a("too short header: " + p.bytesLeft(), null)
            } else if (p.readUnsignedByte() != type) {
                if (quiet) {
                    return false
                }
                throw ParserException.a("expected header type " + Integer.toHexString(type), null)
            } else if (p.readUnsignedByte() == 118 && p.readUnsignedByte() == 111 && p.readUnsignedByte() == 114 && p.readUnsignedByte() == 98 && p.readUnsignedByte() == 105 && p.readUnsignedByte() == 115) {
                return true
            } else {
                if (quiet) {
                    return false
                }
                throw ParserException.a("expected characters 'vorbis'", null)
            }
        }

        // A value that is already a z3_2 or x3_2 is returned unchanged. A Serializable value is
        // passed to x3_2, and any other value is stored in field a of a new z3_2.
        fun toSerializableWrapper(supplier: w3_2): w3_2 =
            if (supplier is z3_2 || supplier is x3_2) supplier else when (supplier) {
                is Serializable -> x3_2(supplier)
                else -> {
                    z3_2().apply {
                        a = supplier
                    }
                }
            }

        // rememberSaveable keeps the selector across recomposition and saved-state restore through
        // DateSelector.saver. This means initial only applies the first time.
        @Composable
        fun rememberDateSelector(initial: Int = 0): DateSelector =
            rememberSaveable(saver = DateSelector.saver) { DateSelector(initial) }

        // Returns the nearest provided value of colorSchemeProvider at this point in the
        // composition.
        @Composable
        @ReadOnlyComposable
        fun currentLocalSession(): UiColor {
            return AppColors.colorSchemeProvider.current
        }

        // Returns the current value of AppTypography's typographyProvider.
        @Composable
        fun currentLocalRequestConfig(): CustomTypography {
            return AppTypography.typographyProvider.current
        }

        // Returns the current value of TypographyDefaults.LocalTypography, with no state of its
        // own.
        @Composable
        @ReadOnlyComposable
        fun currentLocalPlayerSettings(): CustomTypographyV2 {
            return TypographyDefaults.LocalTypography.current
        }

        // Returns the current value of ColorPalette.LocalColorPalette.
        @Composable
        fun currentLocalSettings(): Palette {
            return ColorPalette.LocalColorPalette.current
        }

        // Identity is checked first, so two nulls are equal. A null s with a non-null o is not
        // equal, and otherwise String equality decides.
        fun equalsNullable(s: String?, o: Any?): Boolean =
            if (s === o) true else if (s == null) false else
                s == o

        // The holder is created lazily and stored as a view tag, so repeated calls on the same
        // view return the same instance.
        fun getPoolingContainerListener(v: View): ListenerHolder {
            var poolingListener = v.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
            if (poolingListener == null) {
                poolingListener = ListenerHolder()
                v.setTag(R.id.pooling_container_listener_holder_tag, poolingListener)
            }

            return poolingListener
        }

        // Counts right shifts until the value reaches zero, e.g. 5 (binary 101) gives 3. Zero and
        // negative inputs give 0.
        fun bitLength(value: Int): Int {
            var value = value
            var bitLength = 0
            while (value > 0) {
                bitLength++
                value = value shr 1
            }
            return bitLength
        }

        // Each entry is split at its first '=' only, so "A=B=C" gives key "A" and value "B=C".
        // Entries with no '=' are logged and skipped. Picture entries whose decoding throws a
        // RuntimeException are logged and dropped, and an empty result gives null.
        fun parseVorbisComments(vorbisComments: List<String>): MediaMetadata? {
            val metadataEntries = ArrayList<Any>()
            for (i in vorbisComments.indices) {
                val vorbisComment = vorbisComments[i]
                @Suppress("UNUSED_VARIABLE")
                val level = HandlerUtils.level
                val keyAndValue = vorbisComment.split("=".toRegex(), limit = 2).toTypedArray()
                if (keyAndValue.size != 2) {
                    MediaLog.warn("VorbisUtil", "Failed to parse Vorbis comment: $vorbisComment")
                } else if (keyAndValue[0] == "METADATA_BLOCK_PICTURE") {
                    try {
                        // Base64.DEFAULT decoding throws IllegalArgumentException on bad input,
                        // and the catch below handles it.
                        val pictureBytes = Base64.decode(keyAndValue[1], Base64.DEFAULT)
                        val pictureFrame =
                            PictureParser.parse(ParsableByteArray(pictureBytes))
                        metadataEntries.add(pictureFrame)
                    } catch (e: RuntimeException) {
                        MediaLog.error("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
                } else {
                    val commentFrame = VorbisComment(keyAndValue[0], keyAndValue[1])
                    metadataEntries.add(commentFrame)
                }
            }
            return if (metadataEntries.isEmpty()) null else MediaMetadata(metadataEntries)
        }

        // Applies one radius to all four corners by delegating to createInteractiveBackground.
        fun createDefaultBackground(
            view: View,
            color: Int = 0,
            radius: Float,
            strokeColor: Int? = null,
            strokeWidth: Int = 0
        ): GradientDrawable {
            return createInteractiveBackground(view, color, radius, radius, radius, radius, strokeColor, strokeWidth)
        }

        // The loaded drawable must be a GradientDrawable, or the cast throws. mutate() gives this
        // drawable its own state, so color, stroke and radii changes do not leak to other
        // drawables loaded from the same resource.
        fun createInteractiveBackground(
            view: View,
            color: Int,
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float,
            strokeColor: Int?,
            strokeWidth: Int
        ): GradientDrawable {
            val drawable = (c_2
                .Z0(view.context, R.drawable.st_default_interactive_bg) as GradientDrawable).mutate() as GradientDrawable
            drawable.setColor(color)
            // The stroke is applied only when strokeColor is given. Without it, strokeWidth has no
            // effect.
            if (strokeColor != null) {
                drawable.setStroke(strokeWidth, strokeColor)
            }
            // GradientDrawable reads the radii as x,y pairs in clockwise order, starting top-left,
            // so each corner repeats its value for a circular arc.
            drawable.setCornerRadii(
                floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            )
            return drawable
        }

        // The sequence is lazy. The length is fixed when the sequence is built, but each element
        // is read through get only during iteration.
        fun toSequence(array: JSONArray): Sequence<Any> =
            (0 until array.length()).asSequence().map { array.get(it) }

        // Simple breaking fills each line greedily instead of balancing lines, and does not rely
        // on hyphenation.
        fun setSimpleLineBreak(t: TextView) {
            t.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
    }
}
