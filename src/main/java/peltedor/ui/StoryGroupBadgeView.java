/*
 * Shows a small rounded badge on a story group icon. The badge holds either fixed text or a live
 * countdown driven by a BadgeCountDownTimer. applyStyle sets the background, text, font size and
 * timer. clearBadge cancels the timer, detaches the text view and hides the badge. Window attach
 * and detach call these two, so the timer only runs while the view is on screen. The lazily built
 * TextView is shared between this view and the timer.
 */
package peltedor.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.display.DisplayUtil;
import app.calendar2.AppUtilsKt;
import app.countdown.CountDownFormatter;
import app.media.MediaSupportUtil;
import app.ui2.SwitchLambda;
import com.appsamurai.peltedor.StoryGroupBadgeStyle;
import com.appsamurai.peltedor.StoryGroupSize;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling;

import java.util.Date;

public final class StoryGroupBadgeView extends RelativeLayout {
    public final uo.l_2 badgeTextLazy;
    public StoryGroupBadgeStyle badgeStyle;
    public final PeltedorConfig config;
    public CountDownTimer timer;
    /**
     * Read by the timer on each tick. It is replaced only when a style with an end time is
     * applied.
     */
    public CountDownFormatter countDown;

    public StoryGroupBadgeView(Context context, PeltedorConfig peltedorConfig) {
        super(context);
        config = peltedorConfig;
        badgeTextLazy = AppUtilsKt.lazy(new SwitchLambda(23, context, this));
    }

    public static final TextView getBadgeText(StoryGroupBadgeView badgeView) {
        return badgeView.getBadgeTextView();
    }

    private final float getFontLineHeight() {
        TextPaint paint = getBadgeTextView().getPaint();
        float descent = paint.getFontMetrics().descent;
        TextPaint paint2 = getBadgeTextView().getPaint();
        // The full glyph height, descent minus ascent, used both for the badge height and for its
        // corner radius.
        return descent - paint2.getFontMetrics().ascent;
    }

    private final TextView getBadgeTextView() {
        return (TextView) this.badgeTextLazy.getValue();
    }

    /**
     * The first value goes to setTextSize as the unit and the second as the size. The size is
     * DisplayUtil.dp(11) for a Small group size and DisplayUtil.dp(14) otherwise, including when
     * the group styling or its size is null.
     */
    private final uo.h_2 getTextSize() {
        PeltedorStoryGroupStyling group$peltedor_release = this.config.getGroup$peltedor_release();
        int i = 14;
        StoryGroupSize size$peltedor_release = null;
        if (group$peltedor_release != null) {
            size$peltedor_release = group$peltedor_release.getSize$peltedor_release();
        }
        if (size$peltedor_release != null) {
            switch (size$peltedor_release) {
                case Small:
                    i = 11;
                    break;
                default:
                    break;
            }
        }
        return new uo.h_2(0, Integer.valueOf(DisplayUtil.dp(i)));
    }

    public final int getBadgeRadius() {
        // One quarter of the badge height. For example, a line height of 20 and DisplayUtil.dp(4)
        // returning 8 give (int)(28 * 0.25) = 7.
        return (int) ((getFontLineHeight() + DisplayUtil.dp(4)) * 0.25);
    }

    public final void applyStyle(StoryGroupBadgeStyle storyGroupBadgeStyle) {
        // Clearing first cancels any earlier timer and detaches the text view, so addView below
        // never adds a child that already has a parent. It also means a null style leaves the
        // badge hidden.
        clearBadge();
        this.badgeStyle = storyGroupBadgeStyle;
        StoryGroupBadgeStyle storyGroupBadgeStyle2 = this.badgeStyle;
        if (storyGroupBadgeStyle2 == null) {
            return;
        }
        Integer textColor = storyGroupBadgeStyle2.getTextColor();
        // Missing colors fall back to the fixed values -1 for text and -16777216 for background.
        int textColorValue = textColor == null ? -1 : textColor.intValue();
        Integer backgroundColor = this.badgeStyle.getBackgroundColor();
        int backgroundColorValue = backgroundColor == null ? -16777216 : backgroundColor.intValue();
        setBackground(MediaSupportUtil.createDefaultBackground(this, backgroundColorValue, DisplayUtil.dp(4), null, 0, 12));
        setVisibility(View.VISIBLE);
        StoryGroupBadgeStyle storyGroupBadgeStyle3 = this.badgeStyle;
        Number endTime = storyGroupBadgeStyle3.getEndTime();
        String badgeText;
        if (endTime == null) {
            badgeText = storyGroupBadgeStyle3.getText();
            if (badgeText == null) {
                badgeText = "";
            }
        } else {
            // The end time is read as seconds since the epoch. An end time already past yields a
            // zero or negative duration for the timer.
            long longValue = endTime.longValue();
            this.countDown = new CountDownFormatter(this.badgeStyle.getTemplate(), longValue);
            this.timer = new BadgeCountDownTimer(this, (longValue * 1000) - new Date().getTime()).start();
            CountDownFormatter countDownFormatter = this.countDown;
            // The text is formatted once right away, so the badge is filled before the first tick
            // arrives.
            String format = countDownFormatter == null ? null : countDownFormatter.format();
            badgeText = format != null ? format : "";
        }

        // Height is the font line height plus DisplayUtil.dp(4), matching the value that
        // getBadgeRadius scales.
        int dp = (int) (getFontLineHeight() + DisplayUtil.dp(4));
        TextView badgeTextView = getBadgeTextView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, dp);
        setPadding(DisplayUtil.dp(4), DisplayUtil.dp(2), DisplayUtil.dp(4), DisplayUtil.dp(2));
        addView(badgeTextView, layoutParams);
        uo.h_2 textSize = getTextSize();
        int intValue = ((Number) textSize.a).intValue();
        float floatValue = ((Number) textSize.b).intValue();
        TextView textView = getBadgeTextView();
        textView.setTextSize(intValue, floatValue);
        PeltedorConfig peltedorConfig = this.config;
        // Keeps the badge text narrower than the group icon by 8 pixels. This requires the
        // config's group styling to be non-null here, unlike in getTextSize.
        textView.setMaxWidth(peltedorConfig.getGroup$peltedor_release().getIconWidth$peltedor_release() - 8);
        textView.setText(badgeText);
        textView.setTypeface(peltedorConfig.getGroup$peltedor_release().getTitleTypeface$peltedor_release());
        textView.setTextColor(textColorValue);
    }

    public final void clearBadge() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timer = null;
        removeView(getBadgeTextView());
        setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the stored style on reattach, so a countdown restarts from the current time
        // and fixed text reappears.
        applyStyle(this.badgeStyle);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window, so it no longer updates a detached
        // view.
        clearBadge();
    }

}
