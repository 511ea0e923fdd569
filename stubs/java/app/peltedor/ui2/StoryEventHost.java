// Stand-in for the stories SDK's bar view (the class the SDK's listener callbacks name, served by no registry):
// asks the stories server stand-in for the groups of its config's labels, shows them as a bar, and opens
// the story viewer on a tap, reporting to its PeltedorListener.
package app.peltedor.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.peltedor.gesture.RoundedCardView;

import com.appsamurai.peltedor.PeltedorDataSource;
import com.appsamurai.peltedor.PeltedorInit;
import com.appsamurai.peltedor.PeltedorListener;
import com.appsamurai.peltedor.Story;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.StoryGroupListOrientation;
import com.appsamurai.peltedor.analytics.PeltedorEvent;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling;
import com.appsamurai.peltedor.server.StoriesServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StoryEventHost extends FrameLayout {
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "stories-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout items;
    private PeltedorInit peltedorInit;
    private PeltedorListener peltedorListener;
    private List<StoryGroup> storyGroups = Collections.emptyList();
    private StoryViewer viewer;

    public StoryEventHost(Context context) {
        super(context);
        items = new LinearLayout(context);
    }

    public PeltedorInit getPeltedorInit() {
        return peltedorInit;
    }

    /** Lays the bar out as the config says and loads its groups. */
    public void setPeltedorInit(PeltedorInit peltedorInit) {
        this.peltedorInit = peltedorInit;
        PeltedorBarStyling bar = peltedorInit.getConfig().getBarStyling();
        boolean horizontal = bar.orientation == StoryGroupListOrientation.Horizontal;
        removeAllViews();
        FrameLayout scroll = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        items.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        items.setPadding(bar.horizontalEdgePadding, bar.verticalEdgePadding, bar.horizontalEdgePadding, bar.verticalEdgePadding);
        if (items.getParent() != null) {
            ((FrameLayout) items.getParent()).removeView(items);
        }
        scroll.addView(items);
        addView(scroll);
        refresh();
    }

    public PeltedorListener getPeltedorListener() {
        return peltedorListener;
    }

    public void setPeltedorListener(PeltedorListener peltedorListener) {
        this.peltedorListener = peltedorListener;
    }

    public List<StoryGroup> getStoryGroups() {
        return storyGroups;
    }

    /** Asks the server for the groups again (after the viewer closes, seen groups move back). */
    public void refresh() {
        PeltedorInit init = peltedorInit;
        NETWORK.execute(() -> {
            try {
                PeltedorConfig config = init.getConfig();
                String body = StoriesServer.shared().stories(init.getPeltedorId(), userId(), config.getLabels());
                List<StoryGroup> groups = parse(new JSONObject(body).getJSONArray("groups"));
                main.post(() -> onLoaded(groups));
            } catch (Exception e) {
                main.post(() -> {
                    if (peltedorListener != null) {
                        peltedorListener.peltedorLoadFailed(this, String.valueOf(e.getMessage()));
                    }
                });
            }
        });
    }

    private String userId() {
        String userId = peltedorInit.getConfig().getUserData().get("user_id");
        return userId != null ? userId : String.valueOf(peltedorInit.getConfig().getCustomParameter());
    }

    private static List<StoryGroup> parse(JSONArray array) throws Exception {
        List<StoryGroup> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject group = array.getJSONObject(i);
            JSONArray storyArray = group.getJSONArray("stories");
            List<Story> stories = new ArrayList<>();
            for (int j = 0; j < storyArray.length(); j++) {
                JSONObject story = storyArray.getJSONObject(j);
                stories.add(new Story(story.getString("id"), j, story.getString("title"), story.optLong("duration", 5000),
                        story.has("actionUrl") ? story.getString("actionUrl") : null, story.optBoolean("seen")));
            }
            groups.add(new StoryGroup(group.getString("id"), group.getString("title"), i, group.optBoolean("pinned"), stories));
        }
        return groups;
    }

    private void onLoaded(List<StoryGroup> groups) {
        storyGroups = groups;
        PeltedorConfig config = peltedorInit.getConfig();
        PeltedorBarStyling bar = config.getBarStyling();
        items.removeAllViews();
        for (StoryGroup group : groups) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            RoundedCardView icon = new RoundedCardView(getContext());
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(0xFFE0E0E0);
            ring.setStroke(size / 16, group.getSeen() ? config.getStoryGroupStyling().titleSeenColor : 0xFF1E88E5);
            icon.setBackground(ring);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(group.getTitle());
            title.setTextColor(group.getSeen() ? config.getStoryGroupStyling().titleSeenColor : config.getStoryGroupStyling().titleNotSeenColor);
            item.addView(title);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (items.getChildCount() > 0) {
                boolean horizontal = items.getOrientation() == LinearLayout.HORIZONTAL;
                params.setMargins(horizontal ? bar.horizontalPaddingBetweenItems : 0, horizontal ? 0 : bar.verticalPaddingBetweenItems, 0, 0);
            }
            item.setOnClickListener(v -> openStoryGroup(group.getId()));
            items.addView(item, params);
        }
        if (peltedorListener != null) {
            peltedorListener.peltedorLoaded(this, groups, PeltedorDataSource.API);
        }
    }

    /** Opens the viewer on the group; false when the bar is disabled, the group is unknown or a viewer is open. */
    public boolean openStoryGroup(String groupId) {
        int index = -1;
        for (int i = 0; i < storyGroups.size(); i++) {
            if (storyGroups.get(i).getId().equals(groupId)) {
                index = i;
            }
        }
        if (!isEnabled() || viewer != null || index < 0) {
            if (index < 0 && peltedorListener != null) {
                peltedorListener.peltedorStoryShowFailed(this, "no story group " + groupId);
            }
            return false;
        }
        viewer = new StoryViewer(this, storyGroups, index);
        viewer.show();
        if (peltedorListener != null) {
            peltedorListener.peltedorStoryShown(this);
        }
        return true;
    }

    StoryViewer getViewer() {
        return viewer;
    }

    void onStoryShown(StoryGroup group, Story story) {
        story.setSeen(true);
        String token = peltedorInit.getPeltedorId();
        String user = userId();
        NETWORK.execute(() -> {
            try {
                StoriesServer.shared().markSeen(token, user, story.getId());
            } catch (Exception ignored) {
                // the seen state is only a hint for the next load
            }
        });
        report(PeltedorEvent.StoryImpression, group, story, null);
    }

    void onActionClicked(StoryGroup group, Story story) {
        report(PeltedorEvent.StoryCTAClicked, group, story, null);
        if (peltedorListener != null) {
            peltedorListener.peltedorActionClicked(this, story);
        }
    }

    void report(PeltedorEvent event, StoryGroup group, Story story, StoryComponent component) {
        if (peltedorListener != null) {
            peltedorListener.peltedorEvent(this, event, group, story, component);
        }
    }

    void onViewerDismissed() {
        viewer = null;
        if (peltedorListener != null) {
            peltedorListener.peltedorStoryDismissed(this);
        }
        refresh();
    }
}
