/*
 * Turns Peltedor JSON into model objects through one KSerializer whose constructor argument kind
 * picks a branch in deserialize, descriptor and serialize alike, so all three must agree for a
 * given kind. Enum-like kinds read a single string or int and map it in a small private parse
 * helper, with a fallback for unknown input. Composite kinds need a JsonDecoder: they read the raw
 * JsonObject and pull fields with tolerant accessors that yield null on a wrong shape. Nested
 * parts are handed back to decoder.json with other serializers. Encoding writes only the enum-like
 * and list kinds; the other branches cast the value and write nothing.
 */
package peltedor.serializers

import android.graphics.Color
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import model.ActionHelper
import model.AdLayerSerializer
import app.peltedor.data.AnimationDirection
import app.peltedor.data.AnimationScheme
import app.peltedor.data.AnimationSchemeSerializer
import peltedor.serializers.BreakMode
import app.peltedor.data.CTAType
import app.peltedor.data.ColorWrapper
import app.peltedor.data.CommentLayerSerializer
import peltedor.serializers.ConditionItem
import peltedor.serializers.ConditionType
import app.peltedor.data.CountDownLayerSerializer
import app.peltedor.data.GroupProductInformation
import app.peltedor.data.ImageQuizLayerSerializer
import app.peltedor.data.ItemOptions
import peltedor.serializers.ObjectFit
import app.peltedor.data.PollLayerSerializer
import app.peltedor.data.Position
import app.peltedor.data.ProductCardLayerSerializer
import app.peltedor.data.ProductInformation
import peltedor.serializers.ProductLayer
import app.peltedor.data.ProductListLayerSerializer
import app.peltedor.data.ProductTagLayerSerializer
import app.peltedor.data.QuizLayerSerializerDescriptors
import app.peltedor.data.RatingLayerDescriptors
import app.peltedor.data.StoryCondition
import app.peltedor.data.StoryConditionSerializer
import model.StoryGroupItem
import app.peltedor.data.StoryGroupSponsoredDataSerializer
import app.peltedor.data.StoryGroupType2
import peltedor.serializers.StoryItem
import peltedor.serializers.StoryLayerItem
import peltedor.serializers.StoryLayerList
import peltedor.serializers.StoryLayerPosition
import model.StorylyAdSerializer
import app.peltedor.data.PeltedorButtonActionLayerSerializer
import peltedor.serializers.PeltedorConfig2
import app.peltedor.data.PeltedorGroupStyle
import app.peltedor.data.PeltedorImageLayerSerializer
import app.peltedor.data.PeltedorNudgeSettings
import app.peltedor.data.PeltedorProductLayerItem
import app.peltedor.data.PeltedorPromoCodeLayerSerializer
import app.peltedor.data.PeltedorStyle
import app.peltedor.data.PeltedorUserData
import app.peltedor.data.SwipeActionLayerSerializer
import model.TextLayerSerializer
import app.peltedor.data.VideoLayerSerializer
import util.asJsonArrayOrNull
import util.asJsonObjectOrNull
import util.asJsonPrimitiveOrNull
import util.colorToHex

// One serializer class shared by many Peltedor models; kind selects the model type.
class PeltedorValueSerializer<T>(val kind: Int) : KSerializer<T> {

    /**
     * Returns the branch result through an unchecked cast to T, so a kind paired with the wrong T
     * is not caught here and only fails later, where the caller uses the value. Which branch runs
     * depends only on kind, never on the input.
     */
    override fun deserialize(decoder: Decoder): T {
        when(kind) {
            0 -> {
                return parseBackgroundStyle(decoder) as T
            }
            1 -> {
                return parseBreakMode(decoder) as T
            }
            2 -> {
                // Composite kinds read the whole tree with decodeJsonElement, which only
                // JsonDecoder offers, so any other format is rejected before a field is read.
                if (decoder !is JsonDecoder) throw Exception("No JsonDecoder found")
                val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: throw Exception("No jsonObject found")
                // Story groups that fail to decode are skipped and their errors kept by index
                val exceptions = LinkedHashMap<Int, Exception>()
                // A missing or non-array story_groups throws, but an empty array yields an empty
                // list. Because failed groups are dropped, indexes in exceptions refer to
                // positions in the JSON array, not in stories: with groups 0, 1 and 2 where 1
                // fails, stories has two items and exceptions holds {1}.
                val stories = jsonObject["story_groups"]?.asJsonArrayOrNull()?.mapIndexedNotNull { index, jsonElement ->
                    try {
                        decoder.json.decodeFromJsonElement(StoryGroupItem.serializer(), jsonElement)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        exceptions[index] = exception
                        null
                    }
                } ?: throw Exception("No Story Group")
                // Style, ad, user and nudge_settings are optional: absent or non-object values
                // give null. A present but malformed object still throws, because unlike story
                // groups these decodes are not wrapped in try/catch.
                val style = jsonObject["style"]?.asJsonObjectOrNull()?.let { style ->
                    decoder.json.decodeFromJsonElement(PeltedorGroupStyle.serializer(), style)
                }

                val ad = jsonObject["ad"]?.asJsonObjectOrNull()?.let { ad ->
                    decoder.json.decodeFromJsonElement(StorylyAdSerializer, ad)
                }

                val user = jsonObject["user"]?.asJsonObjectOrNull()?.let { user ->
                    decoder.json.decodeFromJsonElement(PeltedorUserData.serializer(), user)
                }

                val nudgeSettings = jsonObject["nudge_settings"]?.asJsonObjectOrNull()?.let { json ->
                    decoder.json.decodeFromJsonElement(PeltedorNudgeSettings.serializer(), json)
                }

                // exceptions becomes null when every group decoded, so callers can test for null
                // rather than emptiness; the raw jsonObject is passed along as well.
                return PeltedorConfig2(
                    stories,
                    ad,
                    user,
                    exceptions.ifEmpty { null },
                    style,
                    nudgeSettings,
                    jsonObject
                ) as T
            }
            3 -> {
                return parseStoryGroupType2(decoder) as T
            }
            4 -> {
                return parseAnimationDirection(decoder) as T
            }
            5 -> {
                return parsePosition2(decoder) as T
            }
            6 -> {
                return parseCTAType(decoder) as T
            }
            7 -> {
                return deserializeStoryGroupItem(decoder) as T
            }
            8 -> {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on an unknown string, so a bad color fails the whole
                // decode.
                decoder.decodeString().let {
                    return ColorWrapper(Color.parseColor(it)) as T
                }
            }
            9 -> {
                return deserializeStory(decoder) as T
            }
            10 -> {
                if (decoder !is JsonDecoder) throw Exception("No JsonDecoder found")
                val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: throw Exception("No jsonObject found")

                (jsonObject["media"]?.asJsonObjectOrNull()?.get("layers")?.asJsonArrayOrNull()?.mapNotNull { layer ->
                    decoder.json.decodeFromJsonElement(StoryLayerItem.serializer(), layer)
                } ?: throw Exception("No layers found")).let {
                    return StoryLayerList(it) as T
                }
            }
            11 -> {
                // This layer branch returns null instead of throwing for a non-JSON decoder or a
                // non-object element, so a bad layer disappears rather than failing its parent.
                if (decoder !is JsonDecoder) return null as T
                val layerObj = decoder.decodeJsonElement().asJsonObjectOrNull() ?: return null as T

                // A layer with no type is treated as "image". A missing uid gets a random
                // uppercase UUID, so decoding the same uid-less JSON twice gives two different
                // uids.
                val type: String = layerObj["type"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "image"
                val uid: String = layerObj["uid"]?.asJsonPrimitiveOrNull()?.contentOrNull
                    ?: java.util.UUID.randomUUID().toString().uppercase(Locale.ENGLISH)

                // floatOrNull also returns null for non-numeric strings, so bad values fall back
                // the same way as missing ones: x, y and rotation to 0, w and h to 100. The corner
                // values stay null.
                val x: Float = layerObj["x"]?.asJsonPrimitiveOrNull()?.floatOrNull ?: 0f
                val y: Float = layerObj["y"]?.asJsonPrimitiveOrNull()?.floatOrNull ?: 0f
                val width: Float = layerObj["w"]?.asJsonPrimitiveOrNull()?.floatOrNull ?: 100f
                val height: Float = layerObj["h"]?.asJsonPrimitiveOrNull()?.floatOrNull ?: 100f
                val cornerX: Float? = layerObj["c_x"]?.asJsonPrimitiveOrNull()?.floatOrNull
                val cornerY: Float? = layerObj["c_y"]?.asJsonPrimitiveOrNull()?.floatOrNull
                val rotation: Float = layerObj["rotation"]?.asJsonPrimitiveOrNull()?.floatOrNull ?: 0f
                // Animation is optional, but a present object that fails AnimationSchemeSerializer
                // throws out of the whole layer decode.
                val animation: AnimationScheme? = layerObj["animation"]?.asJsonObjectOrNull()?.let { animation ->
                    decoder.json.decodeFromJsonElement(AnimationSchemeSerializer, animation)
                }

                // Each payload serializer is given the whole layer object, not a sub-object.
                // "image" and "image_cta" share one serializer. An unrecognised type gives null
                // here, and the layer is then returned as null.
                val layerPayload: ItemOptions? = when (type) {
                    "swipe" -> decoder.json.decodeFromJsonElement(
                        SwipeActionLayerSerializer,
                        layerObj
                    )
                    "button" -> decoder.json.decodeFromJsonElement(
                        PeltedorButtonActionLayerSerializer,
                        layerObj
                    )
                    "text" -> decoder.json.decodeFromJsonElement(
                        TextLayerSerializer,
                        layerObj
                    )
                    "emoji" -> decoder.json.decodeFromJsonElement(
                        ActionHelper,
                        layerObj
                    )
                    "image" -> decoder.json.decodeFromJsonElement(
                        PeltedorImageLayerSerializer,
                        layerObj
                    )
                    "image_cta" -> decoder.json.decodeFromJsonElement(
                        PeltedorImageLayerSerializer,
                        layerObj
                    )
                    "poll" -> decoder.json.decodeFromJsonElement(PollLayerSerializer, layerObj)
                    "countdown" -> decoder.json.decodeFromJsonElement(CountDownLayerSerializer, layerObj)
                    "quiz" -> decoder.json.decodeFromJsonElement(
                        QuizLayerSerializerDescriptors, layerObj
                    )
                    "rating" -> decoder.json.decodeFromJsonElement(
                        RatingLayerDescriptors, layerObj
                    )
                    "product_tag" -> decoder.json.decodeFromJsonElement(
                        ProductTagLayerSerializer, layerObj
                    )
                    "product_card" -> decoder.json.decodeFromJsonElement(
                        ProductCardLayerSerializer, layerObj
                    )
                    "product_catalog" -> decoder.json.decodeFromJsonElement(
                        ProductListLayerSerializer, layerObj
                    )
                    "promo_code" -> decoder.json.decodeFromJsonElement(
                        PeltedorPromoCodeLayerSerializer, layerObj
                    )
                    "comment" -> decoder.json.decodeFromJsonElement(
                        CommentLayerSerializer, layerObj
                    )
                    "video" -> decoder.json.decodeFromJsonElement(
                        VideoLayerSerializer, layerObj
                    )
                    "ad" -> decoder.json.decodeFromJsonElement(
                        AdLayerSerializer, layerObj
                    )
                    "image_quiz" -> decoder.json.decodeFromJsonElement(
                        ImageQuizLayerSerializer, layerObj
                    )
                    else -> null
                }

                if (layerPayload != null) {
                    // Product data is decoded from the same layer object for every recognised
                    // type, not just product types.
                    val productLayer: PeltedorProductLayerItem? =
                        decoder.json.decodeFromJsonElement(PeltedorProductLayerItem.serializer(), layerObj)

                    var startTime: Long? = null
                    try {
                        // Times arrive as seconds and are stored in milliseconds: 2.5 becomes 2500
                        // and 0.0015 truncates to 1. A missing, non-numeric or failing value
                        // leaves the time null.
                        startTime = layerObj["start_time"]?.asJsonPrimitiveOrNull()?.floatOrNull?.times(1000)?.toLong()
                    } catch (e: Exception) {
                    }

                    var endTime: Long? = null
                    try {
                        endTime = layerObj["end_time"]?.asJsonPrimitiveOrNull()?.floatOrNull?.times(1000)?.toLong()
                    } catch (e: Exception) {
                    }

                    // Arguments are positional, so their order must follow the StoryLayerItem
                    // constructor exactly. Animation comes last, after the times.
                    return StoryLayerItem(
                        type,
                        x,
                        y,
                        width,
                        height,
                        cornerX,
                        cornerY,
                        rotation,
                        uid,
                        layerPayload,
                        productLayer,
                        startTime,
                        endTime,
                        animation,
                    ) as T
                }
                // Reached only when the type matched no payload serializer.
                return null as T
            }
            12 -> {
                if (decoder !is JsonDecoder) throw Exception("No JsonDecoder found")
                val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: throw Exception("No jsonObject found")
                // Both "p" (an int) and "t" (decoded with ConditionType.serializer()) are
                // required. Either missing throws, and a non-integer "p" counts as missing.
                val payload: Int = jsonObject["p"]?.asJsonPrimitiveOrNull()?.intOrNull ?: throw Exception("No condition payload found")
                val type = jsonObject["t"]?.asJsonPrimitiveOrNull()?.let {
                    decoder.json.decodeFromJsonElement(ConditionType.serializer(), it)
                } ?: throw Exception("No condition type found")

                // ConditionItem is built empty and then filled through its mutable properties.
                return ConditionItem().apply {
                    this.type = type
                    this.payload = payload
                } as T
            }
            13 -> {
                decoder.decodeString().let {
                    return ConditionType.SELECT as T
                }
            }
            14 -> {
                return parsePosition(decoder) as T
            }
            15 -> {
                if (decoder !is JsonDecoder) throw Exception("PeltedorProductLayer Deserialize Exception: No JsonDecoder found")
                val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: throw Exception("PeltedorProductLayer Deserialize Exception: No jsonObject found")

                // products must be an array decoded as a ProductLayer. When it is missing, has a
                // null products map or has an empty one, the result is null, so a layer with no
                // products yields no product item.
                val productLayer = jsonObject["products"]?.asJsonArrayOrNull()?.let { products ->
                    decoder.json.decodeFromJsonElement(ProductLayer.serializer(), products)
                }
                if (productLayer?.products == null || productLayer.products.isEmpty()) {
                    return null as T
                }

                // Arguments are positional and must match the constructor order. Each missing
                // field takes the default on its line: colors fall back to black or white, texts
                // to fixed English strings, visibility flags to true and max_v to 4.
                return PeltedorProductLayerItem(
                    productLayer.products,
                    jsonObject["cta_t"]?.asJsonPrimitiveOrNull()?.let {
                        // An unrecognised cta_t value throws here rather than falling back,
                        // because only a missing key reaches the Sheet default.
                        decoder.json.decodeFromJsonElement(CTAType.serializer(), it)
                    } ?: CTAType.Sheet,
                    jsonObject["p_b_text"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Add to Cart",
                    jsonObject["p_b_bg_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.BLACK),
                    jsonObject["p_b_text_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.WHITE),
                    jsonObject["p_b_icon_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["p_b_icon"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "bag",
                    jsonObject["p_q_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["p_d_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["p_sp_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["p_p_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["max_v"]?.asJsonPrimitiveOrNull()?.intOrNull ?: 4,
                    jsonObject["p_d_title"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "description",
                    jsonObject["s_b_cart_text"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Go to Cart",
                    jsonObject["s_b_back_text"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Continue with Stories",
                    jsonObject["s_message"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Added to your Cart successfully",
                    jsonObject["s_icon_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["s_b_cart_bg_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.BLACK),
                    jsonObject["s_b_cart_text_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.WHITE),
                    jsonObject["s_b_cart_icon_v"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: true,
                    jsonObject["s_b_cart_icon"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "bag",
                    jsonObject["s_b_back_text_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.BLACK),
                    jsonObject["s_b_back_bg_color"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it)
                    } ?: ColorWrapper(Color.WHITE),
                    jsonObject["checkout_b_text"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Go to Checkout",
                    jsonObject["t_text"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "Total"
                ) as T
            }
            16 -> {
                return parsePeltedorProductList(decoder) as T
            }
            17 -> {
                return parseObjectFit(decoder) as T
            }
            else -> {
                // Unlike the other composite kinds, a non-object element returns null here instead
                // of throwing.
                if (decoder !is JsonDecoder) throw Exception("PeltedorStyle Deserialize Exception: No JsonDecoder found")
                val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: return null as T
                return PeltedorGroupStyle(
                    jsonObject["sg_border_unseen"]?.asJsonArrayOrNull()
                        ?.map {
                            decoder.json.decodeFromJsonElement(
                                ColorWrapper.serializer(),
                                it
                            ).color
                        },
                    jsonObject["sg_border_seen"]?.asJsonArrayOrNull()
                        ?.map {
                            decoder.json.decodeFromJsonElement(
                                ColorWrapper.serializer(),
                                it
                            ).color
                        },
                    jsonObject["sg_text_unseen"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it).color
                    },
                    jsonObject["sg_text_seen"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it).color
                    },
                    jsonObject["pin_bg"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it).color
                    },
                    jsonObject["animation"]?.asJsonPrimitiveOrNull()?.booleanOrNull?.let {
                        if (it) StoryGroupAnimation.BorderRotation else StoryGroupAnimation.Disabled
                   },
                    jsonObject["progress_bg"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it).color
                   },
                    jsonObject["progress_fill"]?.asJsonPrimitiveOrNull()?.let {
                        decoder.json.decodeFromJsonElement(ColorWrapper.serializer(), it).color
                   },
                    jsonObject["story_title_visible"]?.asJsonPrimitiveOrNull()?.booleanOrNull,
                    jsonObject["story_cover_visible"]?.asJsonPrimitiveOrNull()?.booleanOrNull,
                    jsonObject["story_close_visible"]?.asJsonPrimitiveOrNull()?.booleanOrNull,
                ) as T
            }
        }
    }

    /**
     * Must name the type that the same kind's deserialize branch produces. Kind 11 builds a fresh
     * empty class descriptor named PeltedorLayerItem on every read.
     */
    override val descriptor: SerialDescriptor
        get() = when(kind) {
            0 -> BackgroundStyle.descriptor
            1 -> BreakMode.descriptor
            2 -> PeltedorConfig2.descriptor
            3 -> StoryGroupType2.descriptor
            4 -> AnimationDirection.descriptor
            5 -> Position.descriptor
            6 -> CTAType.descriptor
            7 -> StoryGroupItem.descriptor
            8 -> ColorWrapper.descriptor
            9 -> StoryItem.descriptor
            10 -> StoryLayerList.descriptor
            11 -> buildClassSerialDescriptor("PeltedorLayerItem") {}
            12 -> ConditionItem.descriptor
            13 -> ConditionType.descriptor
            14 -> StoryLayerPosition.descriptor
            15 -> PeltedorProductLayerItem.descriptor
            16 -> ProductLayer.descriptor
            17 -> ObjectFit.descriptor
            else -> PeltedorGroupStyle.descriptor
        }

    /**
     * Every branch first casts value to its kind's type, so a mismatched value throws
     * ClassCastException even in branches that write nothing.
     */
    override fun serialize(encoder: Encoder, value: T) {
        when(kind) {
            0 -> {
                // A null style is written as "none". parseBackgroundStyle maps "none" back to
                // null, because it is not one of the four known names, so null round-trips.
                value as BackgroundStyle?

                encoder.encodeString(value?.value ?: "none")
            }
            1 -> {
                value as BreakMode

                encoder.encodeString(value.value)
            }
            2 -> {
                value as PeltedorConfig2
            }
            3 -> {
                value as StoryGroupType2

                encoder.encodeString(value.value)
            }
            4 -> {
                value as AnimationDirection

                encoder.encodeString(value.value)
            }
            5 -> {
                value as Position

                // Position is stored as its ordinal, which parsePosition2 reads back, so
                // reordering the Position entries changes the meaning of stored values.
                encoder.encodeInt(value.ordinal)
            }
            6 -> {
                value as CTAType

                encoder.encodeString(value.label)
            }
            7 -> {
                value as StoryGroupItem
            }
            8 -> {
                value as ColorWrapper

                // colorToHex produces a string that kind 8 later reads back through
                // Color.parseColor.
                encoder.encodeString(value.color.colorToHex())
            }
            9 -> {
                value as StoryItem
            }
            10 -> {
                value as StoryLayerList
            }
            11 -> {
                 value as StoryLayerItem?

            }
            12 -> {
                value as ConditionItem
            }
            13 -> {
                value as ConditionType

                encoder.encodeString("select")
            }
            14 -> {
                // A null position writes nothing at all, not an explicit null.
                value as StoryLayerPosition?

                value?.let { encoder.encodeString(it.value) }
            }
            15 -> {
                value as PeltedorProductLayerItem?
            }
            16 -> {
                value as ProductLayer

                // Only the map keys are written as a plain list, matching
                // parsePeltedorProductList, which reads a list and rebuilds the keys with empty
                // values. The map values are not written.
                ListSerializer(ProductInformation.serializer()).serialize(encoder, value.products?.keys?.toList() ?: emptyList())
            }
            17 -> {
                value as ObjectFit?

                value?.let { encoder.encodeString(it.value) }
            }
            else -> {
                value as PeltedorGroupStyle?
            }
        }
    }

    /**
     * Only the four names are recognised; any other string, "none" included, gives null.
     */
    private fun parseBackgroundStyle(decoder: Decoder): BackgroundStyle? {
        return when (decoder.decodeString()) {
            "sharp" -> BackgroundStyle.SHARP
            "soft" -> BackgroundStyle.SOFT
            "round" -> BackgroundStyle.ROUND
            "retro" -> BackgroundStyle.RETRO
            else -> null
        }
    }

    /**
     * Any string other than word, line or letter selects Box.
     */
    private fun parseBreakMode(decoder: Decoder): BreakMode {
        return when (decoder.decodeString()) {
            "word" -> BreakMode.Word
            "line" -> BreakMode.Line
            "letter" -> BreakMode.Letter
            else -> BreakMode.Box
        }
    }

    /**
     * Builds one story group from a JSON object. Missing group_id, title, media URLs or stories
     * throws, while other fields fall back to defaults or null.
     */
    private fun deserializeStoryGroupItem(decoder: Decoder): StoryGroupItem {
        if (decoder !is JsonDecoder) throw Exception("PeltedorGroupItem Deserialize Exception: No JsonDecoder found")
        val jsonObject = decoder.decodeJsonElement().asJsonObjectOrNull() ?: throw Exception("PeltedorGroupItem Deserialize Exception: No jsonObject found")

        val type: StoryGroupType =
            jsonObject["type"]?.asJsonPrimitiveOrNull()?.let {
                decoder.json.decodeFromJsonElement(StoryGroupType.serializer(), it)
            } ?: StoryGroupType.Default

        // group_id is normalised through an int parse: "12" stays "12", "012" becomes "12", and
        // "abc" or a value beyond Int range throws as missing.
        val id = jsonObject["group_id"]?.asJsonPrimitiveOrNull()?.content?.toIntOrNull()?.toString() ?: throw Exception("PeltedorGroupItem Deserialize Exception: No group_id found")
        val title = jsonObject["title"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: throw Exception("PeltedorGroupItem Deserialize Exception: No title found")
        val iconUrl = jsonObject["icon_image_url"]?.asJsonPrimitiveOrNull()?.contentOrNull
        val iconVideoUrl = jsonObject["icon_video_url"]?.asJsonPrimitiveOrNull()?.contentOrNull
        val thumbnailUrl = jsonObject["icon_thumbnail_url"]?.asJsonPrimitiveOrNull()?.contentOrNull

        // The group is rejected only when image, video and thumbnail URLs all lack content. For
        // the thumbnail, whitespace alone counts as no content.
        if (iconUrl.isNullOrEmpty() && iconVideoUrl.isNullOrEmpty() && thumbnailUrl.isNullOrBlank()) {
            throw Exception("PeltedorGroupItem Deserialize Exception: No media url found")
        }

        // Each story records its position in the JSON array as index. One story failing to decode
        // throws for the whole group, and a missing stories array throws too.
        val stories =
            jsonObject["stories"]?.asJsonArrayOrNull()?.mapIndexed { index, storyJson ->
                decoder.json.decodeFromJsonElement(StoryItem.serializer(), storyJson)
                    .apply {
                        this.index = index
                    }
            }?.toMutableList() ?: throw Exception("PeltedorListGroupItem Deserialize Exception: No stories found")

        val isPinned = jsonObject["pinned"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: false

        // end_date is read as "yyyy-MM-dd HH:mm:ss" in UTC and becomes epoch milliseconds:
        // "1970-01-01 00:00:10" gives 10000. Unparseable text throws ParseException, and a new
        // formatter is made on each call.
        val endDate: Long? =
            jsonObject["end_date"]?.asJsonPrimitiveOrNull()?.contentOrNull?.let {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(it)?.time
            }

        val thematicIcons: Map<String, String?>? =
            jsonObject["thematic_icons"]?.asJsonObjectOrNull()?.let { json ->
                json.map {
                    // A thematic icon whose value is not a string primitive falls back to the
                    // group's iconUrl, which may itself be null.
                    it.key to (it.value.asJsonPrimitiveOrNull()?.contentOrNull ?: iconUrl)
                }.toMap()
            }

        val style = jsonObject["style"]?.asJsonObjectOrNull()?.let { style ->
            decoder.json.decodeFromJsonElement(PeltedorStyle.serializer(), style)
        }

        return StoryGroupItem(
            id = id,
            title = title,
            iconUrl = iconUrl,
            iconVideoUrl = iconVideoUrl,
            iconThumbnailUrl = thumbnailUrl,
            storyList = stories,
            type = type,
            pinned = isPinned,
            endDate = endDate,
            thematicIcons = thematicIcons,
            style = style,
            name = jsonObject["name"]?.asJsonPrimitiveOrNull()?.contentOrNull,
            nudge = jsonObject["nudge"]?.asJsonPrimitiveOrNull()?.booleanOrNull ?: false,
            userFields = jsonObject["user_fields"]?.asJsonArrayOrNull()?.mapNotNull { it.asJsonPrimitiveOrNull()?.contentOrNull },
            sponsoredData = jsonObject["sponsored"]?.asJsonObjectOrNull()?.let {
                decoder.json.decodeFromJsonElement(StoryGroupSponsoredDataSerializer, it)
            },
            products =
                jsonObject["products"]?.asJsonObjectOrNull()?.let { productsJsonObject ->
                    // Products are grouped by the value of their "i" field
                    val productInformationMap = LinkedHashMap<String, MutableList<GroupProductInformation>>()
                    // Each entry's key is used as pgid. Non-object entries and entries without "i"
                    // are skipped. Groups keep first-seen order through LinkedHashMap, and only
                    // the grouped lists are returned, without their "i" keys.
                    for ((key, value) in productsJsonObject) {
                        val productJsonObject = value as? JsonObject
                            ?: continue

                        val storyGroupId = key
                        val storyId = productJsonObject["i"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: continue
                        val productId = productJsonObject["pid"]?.asJsonPrimitiveOrNull()?.contentOrNull
                        val catalogId = productJsonObject["pgid"]?.asJsonPrimitiveOrNull()?.contentOrNull
                        // "s" is normalised through an int parse, so "07" becomes "7" and
                        // non-numeric values become null.
                        val feedType = productJsonObject["s"]?.asJsonPrimitiveOrNull()?.content?.toIntOrNull()?.toString()

                        val product = GroupProductInformation(
                            pgid = storyGroupId,
                            pid = productId,
                            feedId = catalogId,
                            sid = feedType
                        )

                        // Appends to an existing group for this storyId; otherwise it starts a new
                        // list holding an equal, separately built GroupProductInformation.
                        productInformationMap[storyId]?.add(product) ?: productInformationMap.put(
                            storyId,
                            mutableListOf(
                                GroupProductInformation(
                                    pgid = storyGroupId,
                                    pid = productId,
                                    feedId = catalogId,
                                    sid = feedType
                                )
                            )
                        )
                    }

                    productInformationMap.values.toList()
                }
        )
    }

    private fun deserializeStory(decoder: Decoder): StoryItem {
        if (decoder !is JsonDecoder) throw Exception("No JsonDecoder found")
        // The jsonObject accessor throws IllegalArgumentException when the element is not an
        // object, so a non-object story fails here.
        val jsonObject = decoder.decodeJsonElement().jsonObject

        // story_id is the only required field; all the others below have defaults or may be null.
        val id: String = jsonObject["story_id"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: throw Exception("No story_id found")

        val endDate: Long? = jsonObject["end_date"]?.asJsonPrimitiveOrNull()?.contentOrNull?.let {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(it)?.time
        }

        // conditions is an array of arrays of StoryCondition. Inner entries that are not arrays
        // are dropped, while a condition that fails to decode throws.
        val conditionGroup: List<List<StoryCondition>>? = jsonObject["conditions"]?.asJsonArrayOrNull()?.mapNotNull {
            it.asJsonArrayOrNull()?.map {
                decoder.json.decodeFromJsonElement(StoryConditionSerializer, it)
            }
        }

        // The whole story object is kept as media. title becomes actionLabel, defaulting to an
        // empty string, and name becomes actionUrl. A missing or non-numeric duration gives 7000.
        return StoryItem(
            id = id,
            previewUrl = jsonObject["preview_url"]?.asJsonPrimitiveOrNull()?.contentOrNull,
            actionLabel = jsonObject["title"]?.asJsonPrimitiveOrNull()?.contentOrNull ?: "",
            actionUrl = jsonObject["name"]?.asJsonPrimitiveOrNull()?.contentOrNull,
            media = jsonObject,
            altText = jsonObject["alt_text"]?.asJsonPrimitiveOrNull()?.contentOrNull,
            share = jsonObject["share"]?.asJsonPrimitiveOrNull()?.let {
                // A share or type value that the enum serializer rejects throws; only a missing
                // key reaches the Disabled or Image default.
                decoder.json.decodeFromJsonElement(ShareType.serializer(), it)
            } ?: ShareType.Disabled,
            duration = jsonObject["duration"]?.asJsonPrimitiveOrNull()?.content?.toLongOrNull() ?: 7000,
            type = jsonObject["type"]?.asJsonPrimitiveOrNull()?.let {
                decoder.json.decodeFromJsonElement(StoryType.serializer(), it)
            } ?: StoryType.Image,
            endDate = endDate,
            conditionGroup = conditionGroup,
        )
    }

    /**
     * Accepts the nine grid names; any other string gives null.
     */
    private fun parsePosition(decoder: Decoder): StoryLayerPosition? {
        return when (decoder.decodeString()) {
            "top_left" -> StoryLayerPosition.TopLeft
            "top_center" -> StoryLayerPosition.TopCenter
            "top_right" -> StoryLayerPosition.TopRight
            "left" -> StoryLayerPosition.Left
            "center" -> StoryLayerPosition.Center
            "right" -> StoryLayerPosition.Right
            "bottom_left" -> StoryLayerPosition.BottomLeft
            "bottom_center" -> StoryLayerPosition.BottomCenter
            "bottom_right" -> StoryLayerPosition.BottomRight
            else -> null
        }
    }

    /**
     * Only "asc" selects Ascending; every other string, including typos, selects Descending.
     */
    private fun parseAnimationDirection(decoder: Decoder): AnimationDirection? {
        return when (decoder.decodeString()) {
            "asc" -> AnimationDirection.Ascending
            else -> AnimationDirection.Descending
        }
    }

    /**
     * Only "long" and "live" are recognised; anything else becomes Short.
     */
    private fun parseStoryGroupType2(decoder: Decoder): StoryGroupType2? {
        return when (decoder.decodeString()) {
            "long" -> StoryGroupType2.Long
            "live" -> StoryGroupType2.Live
            else -> StoryGroupType2.Short
        }
    }

    /**
     * Only "cta" selects CTA; every other string becomes Sheet.
     */
    private fun parseCTAType(decoder: Decoder): CTAType? {
        return when (decoder.decodeString()) {
            "cta" -> CTAType.CTA
            else -> CTAType.Sheet
        }
    }

    // Encoded as the ordinal; out-of-range values fall back to UpMiddle
    private fun parsePosition2(decoder: Decoder): Position {
        val positions = Position.values()
        // Guards both ends of the range, so -1, or lastIndex + 1, yields UpMiddle instead of
        // throwing.
        val index = decoder.decodeInt()
        return if (index >= 0 && index <= positions.lastIndex) positions[index] else Position.UpMiddle
    }

    private fun parsePeltedorProductList(decoder: Decoder): ProductLayer {
        // Reads the plain list that kind 16 writes. Each product becomes a key mapped to an empty
        // list, and equal products collapse into a single key.
        val products = decoder.decodeSerializableValue(ListSerializer(ProductInformation.serializer()))
        return ProductLayer(
            products.associateWith {
                emptyList<Nothing>()
            }.toMutableMap()
        )
    }

    /**
     * Only "fit" and "fill" are recognised; anything else gives null, which the encoder writes as
     * nothing.
     */
    private fun parseObjectFit(decoder: Decoder): ObjectFit? {
        return when (decoder.decodeString()) {
            "fit" -> ObjectFit.Fit
            "fill" -> ObjectFit.Fill
            else -> null
        }
    }
}
