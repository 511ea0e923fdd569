/*
 * Keeps a story group badge's text current while a countdown runs. It fires once per second and
 * again at the end, and each time copies the owning badge view's formatted countDown text into the
 * badge TextView. The owner creates it, starts it and cancels it.
 */
package peltedor.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.countdown.CountDownFormatter;

public final class BadgeCountDownTimer extends CountDownTimer {

    public final StoryGroupBadgeView owner;

    public BadgeCountDownTimer(StoryGroupBadgeView storyGroupBadgeView, long millisInFuture) {
        // The 1000 ms interval sets the tick rate. millisInFuture comes from the owner: end time
        // in seconds times 1000, minus the current time in milliseconds.
        super(millisInFuture, 1000);
        this.owner = storyGroupBadgeView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        StoryGroupBadgeView storyGroupBadgeView = this.owner;
        TextView badgeText = StoryGroupBadgeView.getBadgeText(storyGroupBadgeView);
        CountDownFormatter countDownFormatter = storyGroupBadgeView.countDown;
        // The final redraw needs the owner's formatter to still be set; a null formatter or null
        // text leaves the badge empty.
        String format = countDownFormatter == null ? null : countDownFormatter.format();
        if (format == null) {
            format = "";
        }
        badgeText.setText(format);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        StoryGroupBadgeView storyGroupBadgeView = this.owner;
        TextView badgeText = StoryGroupBadgeView.getBadgeText(storyGroupBadgeView);
        CountDownFormatter countDownFormatter = storyGroupBadgeView.countDown;
        // millisUntilFinished is ignored, so the text depends only on what the formatter returns
        // at call time.
        String format = countDownFormatter == null ? null : countDownFormatter.format();
        if (format == null) {
            format = "";
        }
        badgeText.setText(format);
    }
}
