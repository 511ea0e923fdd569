/*
 * Reveals quiz results once a preceding animation ends. It fades the option holder's emoji out,
 * then walks the layer's option views in order. Each option gets an accessibility description
 * saying whether it is correct and a faint wrong background. Every option except the selected one
 * also gets a border colored by whether it is the answer. Backgrounds, borders and result images
 * fade in over the same duration, and the selected option gets an extra animation when animation
 * is enabled.
 */
package app.peltedor.text;

import android.animation.Animator;
import android.view.View;

import app.calendar2.AppUtilsKt;
import app.display.ColorUtils;
import app.peltedor.localization.StringResources;
import com.galnotro.forumevents.R;

import java.util.List;
import peltedor.serializers.ColorPreset;

public final class QuizOptionAnimationListener implements Animator.AnimatorListener {
	public final CycledLeScanner optionHolder;
	public final AvatarSize quizLayer;
	public final long animDuration;
	public final float strokeWidth;
	public final Integer selectedIndex;
	public final float borderSize;

	public QuizOptionAnimationListener(final CycledLeScanner optionHolder,
									   final AvatarSize quizLayer, final long animDuration,
									   final float strokeWidth, final Integer selectedIndex, final float borderSize) {
		super();

		this.optionHolder = optionHolder;
		this.quizLayer = quizLayer;
		this.animDuration = animDuration;
		this.strokeWidth = strokeWidth;
		this.selectedIndex = selectedIndex;
		this.borderSize = borderSize;
	}

	@Override
	public final void onAnimationStart(Animator animation) {}

	@Override
	public final void onAnimationEnd(Animator animator) {
		// Alpha goes to 0 while scale returns to 1, over the stored duration.
		this.optionHolder.getEmojiView().animate().setDuration(animDuration).alpha(0f).scaleY(1f)
				.scaleX(1f);

		int index = 0;
		for (Object item : this.quizLayer.optionViews) {
			int itemIndex = index + 1;
			// The index only turns negative if the count wraps past Integer.MAX_VALUE.
			if (index < 0) {
				AppUtilsKt.throwIndexOverflow();
				throw null;
			}
			CycledLeScanner holder = (CycledLeScanner) item;
			// optionIds, optionTextList and altTextList are read at each view's position, so they
			// need at least as many entries as optionViews.
			int optionId = ((Number) quizLayer.optionIds.get(index)).intValue();
			String optionText = StringResources.getOptionLabel(this.quizLayer.stringResources, optionId);
			List optionTextList = quizLayer.peltedorLayer.optionTextList;
			String optionTitle = optionTextList == null ? null : (String) optionTextList.get(index);
			List altTextList = quizLayer.peltedorLayer.altTextList;
			String altText = altTextList == null ? null : (String) altTextList.get(index);
			// A missing title or alt text becomes an empty string in the formatted description.
			String optionTextForContentDesc = this.quizLayer.stringResources.getString(
					R.string.st_desc_image_quiz_alt_text, new Object[]{
							optionTitle == null ? "" : optionTitle, altText == null ? "" : altText
					});
			holder.getOptionImage().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			holder.getOptionImage().setContentDescription(this.quizLayer.stringResources.getString(
					holder.isCorrect ? R.string.st_desc_quiz_after_sngl_true
							: R.string.st_desc_quiz_after_sngl_false, optionText,
					optionTextForContentDesc));

			holder.getOptionImageWrongBgDrawable().setImageDrawable(this.quizLayer.createBackgroundDrawable(
					this.strokeWidth, new int[]{ColorUtils.applyAlpha(0.2f, -1)}, 1f));

			// Null checks come first so a null Integer is never unboxed. The selected option keeps
			// its current border; e.g. with answer 2 and selection 1, option 0 gets the wrong
			// color, option 1 stays unchanged and option 2 gets the correct color.
			if (this.selectedIndex == null || index != this.selectedIndex) {
				if (this.quizLayer.peltedorLayer.quizAnswer == null || index != this.quizLayer.peltedorLayer.quizAnswer) {
					holder.getOptionImageBorderDrawable().setImageDrawable(AvatarSize.createBorderDrawable(1,
							this.strokeWidth, this.borderSize, 0,
							(this.quizLayer.peltedorLayer.wrongOptionFinalBorderColor == null
									? ColorPreset.COLOR_FFB8B9.toColor()
									: this.quizLayer.peltedorLayer.wrongOptionFinalBorderColor).color,
							this.quizLayer.getContext()));
				} else {
					holder.getOptionImageBorderDrawable().setImageDrawable(AvatarSize.createBorderDrawable(1,
							this.strokeWidth, this.borderSize, 0,
							(this.quizLayer.peltedorLayer.correctOptionBorderColor == null
									? ColorPreset.COLOR_51C41A.toColor()
									: this.quizLayer.peltedorLayer.correctOptionBorderColor).color,
							this.quizLayer.getContext()));
				}
			}
			// Fades in only when fp.a_2.k returns false for the selection and the answer, and
			// never on the selected option.
			if (!fp.a_2.k(this.selectedIndex, quizLayer.peltedorLayer.quizAnswer) && (this.selectedIndex == null || index != this.selectedIndex))
				holder.getOptionImageWrongBgDrawable().animate().setDuration(animDuration)
						.alpha(1f);

			holder.getOptionImageBorderDrawable().animate().setDuration(animDuration).alpha(1f);
			holder.getOptionChoiceResultImage().animate().setDuration(animDuration).alpha(1f);

			// Runs ColorUtils.animateView on the selected option only, and only if the layer
			// enables animation.
			if (this.quizLayer.isAnimationEnabled && this.selectedIndex != null
					&& index == this.selectedIndex) {
				ColorUtils.animateView(holder.getOptionImage());
			}
			index = itemIndex;
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {}

	@Override
	public final void onAnimationRepeat(Animator animation) {}

}
