/*
 * Forwards a user's drag on the seek bar to the host's callbacks. Touch start fires
 * onUserSeekStarted and sets the controller's userSeeking flag. Touch end turns the bar's percent
 * progress into a position in the current story, then fires onUserSeek and onUserSeekEnded and
 * clears the flag.
 */
package ui.seekbar;

import android.widget.SeekBar;

import app.story.data.StoryItem;
import app.peltedor.ui.ReceiverBoundAction;
import app.story.ui2.SeekCallback;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarController controller;
    public final SeekBarHost host;

    public SeekBarChangeListener(SeekBarHost seekBarHost, SeekBarController seekBarController) {
        this.host = seekBarHost;
        this.controller = seekBarController;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        SeekBarHost seekBarHost = this.host;
        ReceiverBoundAction receiverBoundAction = seekBarHost.onUserSeekStarted;
        if (receiverBoundAction != null) {
            receiverBoundAction.invoke();
            // While true, SeekBarController.updateProgress leaves the thumb alone, so playback
            // updates don't fight the drag.
            this.controller.userSeeking = true;
        } else {
            // Without a registered start callback this branch ends in a throw, so the host must
            // set onUserSeekStarted before the bar can be touched.
            fp.a_2.l0("onUserSeekStarted");
            throw null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        StoryItem storyItem;
        if (seekBar == null) {
            return;
        }
        SeekBarHost seekBarHost = this.host;
        // Reads the host's current story; without one there is no duration to scale by, so the
        // release is ignored.
        storyItem = (StoryItem) seekBarHost.storyDelegate.a(seekBarHost, SeekBarHost.properties[0]);
        if (storyItem == null) {
            return;
        }
        SeekCallback seekCallback = seekBarHost.onUserSeek;
        if (seekCallback != null) {
            // Progress is a 0 to 100 percentage, so 40 on a story with duration 120000 seeks to 40
            // * 0.01 * 120000 = 48000, in the same units as duration.
            seekCallback.invoke((long) (seekBar.getProgress() * 0.01d * storyItem.duration));
            ReceiverBoundAction receiverBoundAction = seekBarHost.onUserSeekEnded;
            if (receiverBoundAction != null) {
                receiverBoundAction.invoke();
                this.controller.userSeeking = false;
            } else {
                fp.a_2.l0("onUserSeekEnded");
                throw null;
            }
        } else {
            fp.a_2.l0("onUserSeek");
            throw null;
        }
    }
}
