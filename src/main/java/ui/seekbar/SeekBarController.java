/*
 * Drives the seek-bar overlay for long videos. The constructor wires the play button and seek bar
 * to the host, updateProgress mirrors the playback position into the bar and the time label, and
 * setParts swaps in a segmented track drawn by two layered drawables. Hiding is deferred through a
 * main-thread Handler. show() and scheduleHide() each clear every callback on it before posting a
 * new AutoHideRunnable 3000 ms out, and cancelHide() only clears.
 */
package ui.seekbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.views.ClickDispatcher;

import com.galnotro.forumevents.R;

import databinding.SeekBarBinding;

import localization.StringResources;

import overlay.OverlayController;

import java.util.List;

public final class SeekBarController extends OverlayController {
    public final SeekBarBinding binding;
    public final Handler handler;
    public final SeekBarHost host;
    /**
     * Set by SeekBarChangeListener for the length of a drag, and suppresses thumb updates from
     * playback.
     */
    public boolean userSeeking;

    public SeekBarController(SeekBarHost seekBarHost, SeekBarBinding seekBarBinding) {
        this.host = seekBarHost;
        RelativeLayout relativeLayout = (RelativeLayout) seekBarBinding.root;
        fp.a_2.t(relativeLayout, "binding.root");
        this.view = relativeLayout;
        this.state = VisibilityState.NotHiding;
        this.binding = seekBarBinding;
        // Bound to the main looper so delayed hides run on the UI thread, whatever thread calls
        // show() or scheduleHide().
        this.handler = new Handler(Looper.getMainLooper());
        SeekBarBinding seekBarBinding2 = this.binding;
        SeekBar seekBar = (SeekBar) seekBarBinding2.seekBar;
        seekBar.setProgress(0);
        ((TextView) seekBarBinding2.timeText).setText(seekBarHost.stringResources.format(R.string.st_long_video_time_text, formatTime(null)));
        ImageView imageView = (ImageView) seekBarBinding2.playButton;
        imageView.setOnClickListener(new ClickDispatcher(2, this, seekBarHost));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(seekBarHost, this));
    }

    @Override // overlay.OverlayController
    public final void show() {
        super.show();
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new AutoHideRunnable(this, 1), 3000L);
    }

    /**
     * Treats time as milliseconds: 125000 gives seconds 125 % 60 = 5 and minutes 125 / 60
     * truncated to 2, and the 5 goes through the below-10 branch; null returns the default text
     * instead.
     */
    public final String formatTime(Long time) {
        if (time == null) {
            return StringResources.getString(this.host.stringResources, R.string.st_default_long_video_time_text);
        }
        long longValue = time.longValue();
        float f = (float) longValue;
        int seconds = (int) ((f / 1000.0f) % ((float) 60));
        int minutes = (int) ((((float) time.longValue()) / 1000.0f) / ((float) 60));
        return minutes + ":" + (seconds < 10 ? fp.a_2.h0(Integer.valueOf(seconds), "0") : String.valueOf(seconds));
    }

    public final void updateProgress(Long position, Long duration) {
        if (position == null) {
            return;
        }
        if (duration == null) {
            return;
        }
        long longValue = position.longValue();
        long longValue2 = duration.longValue();
        // Skipped during a drag; otherwise it multiplies before dividing so integer division keeps
        // precision, e.g. position 30000 of 120000 gives 3000000 / 120000 = 25.
        if (!this.userSeeking) {
            ((SeekBar) this.binding.seekBar).setProgress((int) ((100 * longValue) / longValue2));
        }
        ((TextView) this.binding.timeText).setText(this.host.stringResources.format(R.string.st_long_video_time_text, formatTime(Long.valueOf(longValue))));
    }

    public final void setParts(List list) {
        fp.a_2.u(list, "parts");
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new TrackBackgroundDrawable(this, list), new TrackProgressDrawable(this, list)});
        // SeekBar finds its layers by these ids and sets the level of the progress layer from its
        // progress, which TrackProgressDrawable reads to decide how far to fill.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        ((SeekBar) this.binding.seekBar).setProgressDrawable(layerDrawable);
    }

    public final void selectPlayButton() {
        ((ImageView) this.binding.playButton).setSelected(true);
    }

    public final void deselectPlayButton() {
        ((ImageView) this.binding.playButton).setSelected(false);
    }

    public final void scheduleHide() {
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new AutoHideRunnable(this, 0), 3000L);
    }

    /**
     * Clears every pending callback on the handler, so a scheduled hide never fires.
     */
    public final void cancelHide() {
        this.handler.removeCallbacksAndMessages(null);
    }
}
