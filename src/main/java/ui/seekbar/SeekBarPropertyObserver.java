/*
 * Reacts to a change of a host-held property, with kind choosing which property is meant. For kind
 * 0 the new value is a story. The host's container is hidden and emptied, and only for a long
 * video is the seek-bar layout inflated and its three child views bound into a SeekBarBinding. A
 * new SeekBarController is then built, stored on the host, added to the container and made
 * visible. The other kind returns early while the host has no controller.
 */
package ui.seekbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.story.data.StoryItem;

import com.appsamurai.peltedor.StoryType;
import com.galnotro.forumevents.R;

import databinding.SeekBarBinding;

import np.j_2;

import x4.s_2;

public final class SeekBarPropertyObserver extends jp.a_2 {
    /**
     * 0 selects the story handler; any other value takes the default branch.
     */
    public final int kind;
    public final SeekBarHost host;

    public SeekBarPropertyObserver(SeekBarHost seekBarHost, int kind) {
        super(null);
        this.kind = kind;
        this.host = seekBarHost;
    }

    @Override
    public final void b(j_2 property, Object obj, Object obj2) {
        int i = this.kind;
        SeekBarHost seekBarHost = this.host;
        switch (i) {
            case 0:
                fp.a_2.u(property, "property");
                // obj2 is handled as the new story; a null story leaves the container as it was.
                StoryItem storyItem = (StoryItem) obj2;
                StoryItem storyItem2 = (StoryItem) obj;
                if (storyItem == null) {
                    return;
                }
                // 8 is View.GONE. Clearing happens before the type check, so a story of any other
                // type ends with an empty, hidden container.
                seekBarHost.container.setVisibility(8);
                ViewGroup viewGroup = seekBarHost.container;
                viewGroup.removeAllViews();
                SeekBarController seekBarController = null;
                if (storyItem.type == StoryType.LongVideo) {
                    SeekBarHost seekBarHost2 = this.host;
                    // Inflated without a parent; the root joins the container later through
                    // addView.
                    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.st_seek_bar, (ViewGroup) null, false);
                    // missingId is advanced before each lookup, so the error names the first child
                    // view that was absent.
                    int missingId = R.id.st_play_pause;
                    ImageView imageView = (ImageView) s_2.S(R.id.st_play_pause, inflate);
                    if (imageView != null) {
                        missingId = R.id.st_seek_bar;
                        SeekBar seekBar = (SeekBar) s_2.S(R.id.st_seek_bar, inflate);
                        if (seekBar != null) {
                            missingId = R.id.st_seek_bar_time;
                            TextView textView = (TextView) s_2.S(R.id.st_seek_bar_time, inflate);
                            if (textView != null) {
                                SeekBarBinding seekBarBinding = new SeekBarBinding((RelativeLayout) inflate, imageView, seekBar, textView);
                                seekBarController = new SeekBarController(seekBarHost2, seekBarBinding);
                            }
                        }
                    }
                    // Any required child view that was not found leaves the controller unset.
                    if (seekBarController == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                }
                if (seekBarController != null) {
                    seekBarHost.seekBarController = seekBarController;
                    viewGroup.addView((ViewGroup) seekBarController.view);
                    // 0 is View.VISIBLE.
                    viewGroup.setVisibility(0);
                    return;
                }
                return;
            default:
                fp.a_2.u(property, "property");
                Integer num = (Integer) obj2;
                Integer num2 = (Integer) obj;
                if (seekBarHost.seekBarController == null) {
                    return;
                }
                Integer index = (Integer) seekBarHost.indexDelegate.a(seekBarHost, SeekBarHost.properties[1]);
                return;
        }
    }
}
