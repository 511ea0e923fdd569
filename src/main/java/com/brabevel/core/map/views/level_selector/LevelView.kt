/*
 * A square level cell for the level selector: a centred label with the level name, a current-level
 * indicator pinned to the top end corner, and up and down arrows at the top and bottom edges. All
 * of these are built in init, and everything except the label starts hidden. setModel binds a
 * LevelViewModel and moves itself to the UI thread if called from elsewhere. It then sets the
 * label text, the indicator's visibility, the arrow tags and one of three label styles. The style
 * depends on the model's flags, the highlight argument and the two enable switches. Colours are
 * read from PTRMapWidgetFragment.theme at each bind, so a theme change appears only after the next
 * setModel.
 */
package com.brabevel.core.map.views.level_selector

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galnotro.forumevents.R
import com.brabevel.core.map.helpers.extensions.setFont
import com.brabevel.core.map.helpers.extensions.setRoundedBackground
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.getDrawableWithTintColor

class LevelView : FrameLayout {

    /**
     * Holds the last model bound on the UI thread and stays null until then; it can only be
     * assigned from inside this class.
     */
    var levelModelView : LevelViewModel? = null
        private set
    var showArrowUpImg : Boolean = false
    var showArroyDownImg : Boolean = false

    private val levelNameView: TextView = TextView(context)
    private val currentLevelIndicator: ImageView = ImageView(context)
    internal val arrowUpImg: ImageView = ImageView(context)
    internal val arrowDownImg: ImageView = ImageView(context)

    /**
     * Only setModel reads this, so changing it takes effect on the next bind.
     */
    var currentLevelIndicatorEnabled: Boolean = true
    /**
     * When false, only the highlight argument of setModel can select the accented label style.
     */
    var shownOnMapIndicatorEnabled: Boolean = true

    /**
     * Runs right after the super constructor call, so context and resources are already usable for
     * the child views created in the property initializers above.
     */
    init {
        tag = "defaultLevelView"

        val theme = PTRMapWidgetFragment.theme

        levelNameView.gravity = Gravity.CENTER
        levelNameView.setEms(4)
        levelNameView.setBackgroundResource(R.drawable.rect_white_round_corners_12dp)
        levelNameView.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v1000)
        levelNameView.setFont(R.font.readex_pro_regular)
        levelNameView.setTextColor(theme.foregroundColor.v800)
        levelNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        levelNameView.includeFontPadding = false

        currentLevelIndicator.imageTintList = ColorStateList.valueOf(theme.themeColor.baseColor)

        // The label gets a fixed square size from the dimension resource and shows "1" until
        // setModel puts the model's name there.
        val levelSize = resources.getDimensionPixelSize(R.dimen.level_selector_cell_size)
        val layoutParams = LayoutParams(levelSize, levelSize)
        layoutParams.gravity = Gravity.CENTER
        addView(levelNameView, layoutParams)
        levelNameView.text = "1"

        currentLevelIndicator.setImageResource(R.drawable.current_level_indicator)
        currentLevelIndicator.tag = "currentLevelIndicator"
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.marginEnd = Utils.dpToPx(4)
        // The top margin copies the end margin, so the indicator sits the same distance in from
        // the top edge and the end edge.
        params.topMargin = params.marginEnd
        params.gravity = Gravity.END
        currentLevelIndicator.layoutParams = params
        addView(currentLevelIndicator)
        // Shown again only by setModel, when the gate is on and model.isUserCurrentLevel is true.
        currentLevelIndicator.visibility = GONE

        arrowUpImg.setImageResource(R.drawable.ic_arrow_up)
        val arrowUpImgParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Both arrows are 16dp squares centred on the top and bottom edges, over the label, and
        // start GONE.
        arrowUpImgParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        arrowUpImgParams.width = Utils.dpToPx(16)
        arrowUpImgParams.height = Utils.dpToPx(16)
        addView(arrowUpImg, arrowUpImgParams)
        arrowUpImg.visibility = GONE

        val arrowTheme = PTRMapWidgetFragment.theme
        arrowUpImg.imageTintList = ColorStateList.valueOf(arrowTheme.foregroundColor.v600)
        arrowDownImg.imageTintList = ColorStateList.valueOf(arrowTheme.foregroundColor.v600)
        // The down arrow reuses the up arrow drawable, rotated
        arrowDownImg.setImageResource(R.drawable.ic_arrow_up)
        arrowDownImg.rotation = 180f
        val arrowDownImgParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        arrowDownImgParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        arrowDownImgParams.width = Utils.dpToPx(16)
        arrowDownImgParams.height = Utils.dpToPx(16)
        addView(arrowDownImg, arrowDownImgParams)
        arrowDownImg.visibility = GONE
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Hides only the indicator; a later setModel can show it again for the user's current level.
     */
    fun hideLevelSelectorImage() {
        currentLevelIndicator.setViewVisible(false)
    }

    fun setModel(model: LevelViewModel, highlight: Boolean = false) {
        // View updates must happen on the UI thread
        if (!PointrExecutor.isUiThread()) {
            // Re-runs the call with the same arguments from the view's message queue. The return
            // skips every view change on this thread, so levelModelView keeps the old model until
            // the posted call runs.
            post {
                setModel(model, highlight)
            }
            return
        }
        levelModelView = model
        levelNameView.text = model.name
        val shouldShowIndicator = currentLevelIndicatorEnabled && model.isUserCurrentLevel
        currentLevelIndicator.setViewVisible(shouldShowIndicator)

        // Tags are built from the level index, so a model with no level gives "level_up_null" and
        // "level_down_null".
        arrowUpImg.tag = "level_up_" + levelModelView?.level?.index
        arrowDownImg.tag = "level_down_" + levelModelView?.level?.index

        val theme = PTRMapWidgetFragment.theme
        // Three styles. First, shown-on-map with its gate on and no highlight gives an outlined
        // background with a 1-wide theme-colour border, radius 8 and v600 text. Second, highlight
        // gives the filled rounded background with v800 text and the regular font. Third, neither
        // case gives the same fill with the medium font. For example, isShownOnMap true with the
        // gate on and highlight false picks the outline.
        if ((shownOnMapIndicatorEnabled && model.isShownOnMap) || highlight) {
            // Both inner branches set the text colour again after this.
            levelNameView.setTextColor(theme.themeColor.v500)
            levelNameView.setFont(R.font.readex_pro_regular)
            if (!highlight) {
                // Clearing the tint set in init stops it from recolouring the whole outlined
                // background, border included.
                levelNameView.backgroundTintList = null
                levelNameView.setRoundedBackground(theme.backgroundColor.v1000, theme.themeColor.baseColor, 8f, 1f)
                levelNameView.setTextColor(theme.themeColor.v600)
            } else {
                // Each bind installs a new background drawable, which replaces an outline left by
                // an earlier bind.
                levelNameView.background = context.getDrawableWithTintColor(R.drawable.rect_white_round_corners_12dp, theme.backgroundColor.v1000)
                levelNameView.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v1000)
                levelNameView.setTextColor(theme.foregroundColor.v800)
            }
        } else {
            levelNameView.setTextColor(theme.foregroundColor.v800)
            levelNameView.setFont(R.font.readex_pro_medium)
            levelNameView.background = context.getDrawableWithTintColor(R.drawable.rect_white_round_corners_12dp, theme.backgroundColor.v1000)
            levelNameView.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v1000)
        }

    }
}
