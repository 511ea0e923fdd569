// Stand-in for the stories SDK's story viewer (served by no registry): a full-screen dialog that shows one
// story after another, moves on by itself after each story's duration or on a tap (left third: back),
// goes on to the next group at the end of a group, and closes after the last one.
package app.peltedor.ui2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.analytics.PeltedorEvent;
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling;

import java.util.List;

final class StoryViewer extends Dialog {
    private final StoryEventHost host;
    private final List<StoryGroup> groups;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable autoAdvance = () -> next(false);
    private final TextView progress;
    private final TextView groupTitle;
    private final TextView storyTitle;
    private final Button action;
    private int groupIndex;
    private int storyIndex;

    StoryViewer(StoryEventHost host, List<StoryGroup> groups, int groupIndex) {
        super(host.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.host = host;
        this.groups = groups;
        PeltedorStoryStyling styling = host.getPeltedorInit().getConfig().getStoryStyling();
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        progress = text(column, 14, styling);
        groupTitle = text(column, 16, styling);
        storyTitle = text(column, 24, styling);
        storyTitle.setTypeface(styling.titleTypeface);
        root.addView(column);
        LinearLayout zones = new LinearLayout(getContext());
        View back = new View(getContext());
        back.setOnClickListener(v -> previous());
        View forward = new View(getContext());
        forward.setOnClickListener(v -> next(true));
        zones.addView(back, new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1));
        zones.addView(forward, new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 2));
        root.addView(zones);
        action = new Button(getContext());
        action.setTypeface(styling.interactiveTypeface);
        action.setText(android.R.string.ok);
        action.setOnClickListener(v -> host.onActionClicked(currentGroup(), currentStory()));
        root.addView(action, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        setOnDismissListener(d -> {
            main.removeCallbacks(autoAdvance);
            host.report(PeltedorEvent.StoryGroupClosed, currentGroup(), currentStory(), null);
            host.onViewerDismissed();
        });
        this.groupIndex = groupIndex;
        openGroup(groupIndex);
    }

    private TextView text(LinearLayout column, int sizeSp, PeltedorStoryStyling styling) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        column.addView(view);
        return view;
    }

    StoryGroup currentGroup() {
        return groups.get(groupIndex);
    }

    Story currentStory() {
        return currentGroup().getStories().get(storyIndex);
    }

    /** Groups open at their first unseen story (the first one when all are seen). */
    private void openGroup(int index) {
        groupIndex = index;
        List<Story> stories = currentGroup().getStories();
        storyIndex = 0;
        while (storyIndex < stories.size() - 1 && stories.get(storyIndex).getSeen()) {
            storyIndex++;
        }
        if (stories.get(storyIndex).getSeen()) {
            storyIndex = 0;
        }
        host.report(PeltedorEvent.StoryGroupOpened, currentGroup(), currentStory(), null);
        showStory();
    }

    private void showStory() {
        Story story = currentStory();
        progress.setText((storyIndex + 1) + " / " + currentGroup().getStories().size());
        groupTitle.setText(currentGroup().getTitle());
        storyTitle.setText(story.getTitle());
        action.setVisibility(story.getActionUrl() != null ? View.VISIBLE : View.GONE);
        host.onStoryShown(currentGroup(), story);
        main.removeCallbacks(autoAdvance);
        main.postDelayed(autoAdvance, story.getDuration());
    }

    /** byUser: a tap (StoryNextClicked) rather than the story's time running out (StoryCompleted). */
    void next(boolean byUser) {
        host.report(byUser ? PeltedorEvent.StoryNextClicked : PeltedorEvent.StoryCompleted, currentGroup(), currentStory(), null);
        if (storyIndex < currentGroup().getStories().size() - 1) {
            storyIndex++;
            showStory();
            return;
        }
        host.report(PeltedorEvent.StoryGroupCompleted, currentGroup(), currentStory(), null);
        if (groupIndex < groups.size() - 1) {
            openGroup(groupIndex + 1);
        } else {
            dismiss();
        }
    }

    void previous() {
        host.report(PeltedorEvent.StoryPreviousClicked, currentGroup(), currentStory(), null);
        if (storyIndex > 0) {
            storyIndex--;
            showStory();
        } else if (groupIndex > 0) {
            groupIndex--;
            storyIndex = 0;
            host.report(PeltedorEvent.StoryGroupOpened, currentGroup(), currentStory(), null);
            showStory();
        } else {
            showStory();
        }
    }
}
