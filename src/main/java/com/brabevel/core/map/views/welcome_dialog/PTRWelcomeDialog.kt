/*
 * Shows a themed welcome dialog that greets the user with the app title and previews up to four
 * POI categories. The view is inflated and attached at construction. Colors, width, texts, the
 * category list and the click handlers are set in onCreate. Both buttons dismiss the dialog and
 * then run the same primaryButtonAction.
 */
package com.brabevel.core.map.views.welcome_dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.brabevel.WelcomeViewBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.Utils

class PTRWelcomeDialog(
    context: Context,
    private val appTitle: String,
    val primaryButtonAction: (() -> Unit)
) : Dialog(context) {

    val binding = WelcomeViewBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.layoutRoot)
        // A transparent window background leaves only the tinted layout root visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = PTRMapWidgetFragment.theme

        binding.layoutRoot.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v1000)
        binding.startNavigatingTitle.setTextColor(theme.themeColor.v800)
        binding.startNavigationText.setTextColor(theme.foregroundColor.v1000)
        binding.exploreText.setTextColor(theme.foregroundColor.v500)
        binding.closeButton.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v700)
        binding.getStartButton.setTextColor(theme.backgroundColor.v1000)
        binding.getStartButton.backgroundTintList =
            ColorStateList.valueOf(theme.themeColor.baseColor)

        // The width is the display width less Utils.dpToPx(32), and the height follows the
        // content.
        window?.setLayout(context.resources.displayMetrics.widthPixels - Utils.dpToPx(32), WindowManager.LayoutParams.WRAP_CONTENT)
        binding.startNavigatingTitle.text = context.getString(R.string.start_navigating_x, appTitle)
        val categories = Pointr.getPointr()?.poiManager?.getCategories()
        // A null or empty category list hides both the explore text and the list.
        if (categories.isNullOrEmpty()) {
            binding.exploreText.visibility = View.GONE
            binding.welcomeRecyclerView.visibility = View.GONE
        } else {
            binding.welcomeRecyclerView.run {
                adapter = CategoryAdapter().apply {
                    // Example: seven categories show the first four, while three categories show
                    // all three.
                    submitList(if(categories != null && categories.size >= 4) categories.subList(0, 4) else categories)
                }
            }
        }

        binding.closeButton.setOnClickListener {
            onFirstButtonClick()
        }
        binding.getStartButton.setOnClickListener {
            onSecondButtonClick()
        }

    }

    /**
     * Dismisses first and then runs the action, so the close and start buttons behave the same.
     */
    private fun onFirstButtonClick() {
        dismiss()
        primaryButtonAction()
    }

    private fun onSecondButtonClick() {
        dismiss()
        primaryButtonAction()
    }
}
