/*
 * Builds the styling JSON from a PeltedorConfig by nesting instances of this same class. Case 0
 * fills the top object and hands each nested object to a new builder with case 3, 4 or 5. Case 3
 * in turn hands its two colour arrays to cases 1 and 2. Each case casts its argument to the
 * builder type it expects, so an index paired with the wrong kind of builder throws
 * ClassCastException. Colours pass through ColorUtils.toHexColor, and enum names are lowercased
 * before being written.
 */
package peltedor.core

import com.appsamurai.peltedor.config.PeltedorConfig
import java.util.Locale
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import app.display.ColorUtils

// Fills one part of the styling JSON, selected by [caseIndex].
internal class ConfigJsonBuilder(private val config: PeltedorConfig, private val caseIndex: Int) : (Any?) -> Unit {

    /**
     * Case 0 expects the top-level object builder, cases 1 and 2 expect array builders, and every
     * other index expects an object builder.
     */
    override operator fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {

                arg as JsonObjectBuilder

                // Each nested builder reads the same config, so all three sections describe one
                // configuration.
                arg.putJsonObject("story_group_icon_styling", ConfigJsonBuilder(config, 3))

                arg.putJsonObject("story_group_text_styling", ConfigJsonBuilder(config, 4))

                arg.putJsonObject("story_group_list_styling", ConfigJsonBuilder(config, 5))
            }
            1 -> {

                arg as JsonArrayBuilder

                // One hex string is added per colour, in list order, so an empty list yields an
                // empty JSON array.
                config.group.iconBorderColorNotSeen.forEach { c ->
                    arg.add(JsonPrimitive(ColorUtils.toHexColor(c)))
                }
            }
            2 -> {

                arg as JsonArrayBuilder

                config.group.iconBorderColorSeen.forEach { c ->
                    arg.add(JsonPrimitive(ColorUtils.toHexColor(c)))
                }
            }
            3 -> {

                arg as JsonObjectBuilder

                // The English locale keeps lowercasing independent of the device locale, so an
                // enum name always maps to the same key text.
                config.group.size.name.lowercase(Locale.ENGLISH).also {
                    arg.put("story_group_size", it)
                }

                arg.putJsonArray("story_group_icon_border_color_not_seen", ConfigJsonBuilder(config, 1))

                arg.putJsonArray("story_group_icon_border_color_seen", ConfigJsonBuilder(config, 2))

                arg.put(
                    "story_group_icon_background_color",
                    ColorUtils.toHexColor(config.group.iconBackgroundColor)
                )

                arg.put(
                    "story_group_pin_color",
                    ColorUtils.toHexColor(config.group.pinIconColor)
                )
                arg.put(
                    "corner_radius",
                    config.group.iconCornerRadius
                )
                // Height and width are written as stored in the group config, without unit
                // conversion.
                arg.put(
                    "height",
                    config.group.iconHeight
                )
                arg.put(
                    "width",
                    config.group.iconWidth
                )
            }
            4 -> {

                arg as JsonObjectBuilder

                arg.put(
                    "story_group_text_color_seen",
                    ColorUtils.toHexColor(config.group.titleSeenColor)
                )
                arg.put(
                    "story_group_text_color_not_seen",
                    ColorUtils.toHexColor(config.group.titleNotSeenColor)
                )
                // is_visible carries the title visibility flag, so the title colours are sent even
                // when it is false.
                arg.put(
                    "is_visible",
                    config.group.isTitleVisible
                )
            }
            else -> {

                // Any index other than 0 to 4, including a negative one, lands here and writes the
                // list styling.
                arg as JsonObjectBuilder

                config.bar.orientation.name.lowercase(Locale.ENGLISH).also {
                    arg.put("orientation", it)
                }
                arg.put("sections", config.bar.section)
                arg.put(
                    "horizontal_edge_padding",
                    config.bar.horizontalEdgePadding
                )
                arg.put(
                    "vertical_edge_padding",
                    config.bar.verticalEdgePadding
                )
                // Padding between items is not stored directly; the bar config derives it from the
                // group size, so changing the size changes both spacing values.
                arg.put(
                    "horizontal_padding_between_items",
                    config.bar.getHorizontalPaddingBetweenItems(
                        config.group.size
                    )
                )
                arg.put(
                    "vertical_padding_between_items",
                    config.bar.getVerticalPaddingBetweenItems(
                        config.group.size
                    )
                )
            }
        }
    }
}
