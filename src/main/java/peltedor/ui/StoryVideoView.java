/*
 * Plays a story group's icon video in a TextureView that fills this frame. The texture view and a
 * cache holder are built lazily on first use, and the constructor forces the texture view so it is
 * attached from the start. play builds an HLS or progressive media source from the item's
 * iconVideoUrl and sends it to the given player. bind and the accessors store the video size and
 * focal data and request a new layout. StoryVideoTransitionListener calls resetTextureView to
 * reattach the surface after a transition.
 */
package peltedor.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.cache.UserAgentHolder;
import app.calendar2.AppUtilsKt;
import app.datasource.HttpDataSourceFactory;
import app.compose3.HashUtils;
import app.hls.HlsMediaSourceFactory;
import app.mediaconfig.MediaItemConfig;
import app.mediaitem.MediaItemBuilder;
import app.source.ProgressiveMediaSourceFactory;
import app.peltedor.data.FocalData;
import app.peltedor.data.StoryGroupItem;
import pp.StringUtils;
import app.ui2.SwitchLambda;

public final class StoryVideoView extends FrameLayout {

    public final uo.l_2 videoCache;
    public final uo.l_2 textureView;
    public u9.b_2 videoSize;
    public FocalData focalData;

    public StoryVideoView(Context context) {
        super(context);

        videoCache = HashUtils.cacheLazy(context, 14);
        textureView = AppUtilsKt.lazy(new SwitchLambda(22, this, context));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.LEFT;
        // Reading getTextureView here creates the lazy view, so it is a child before any play
        // call.
        addView(getTextureView(), layoutParams);
    }

    /**
     * Removes and re-adds the same lazily created instance; no new texture view is made.
     */
    public static final void resetTextureView(StoryVideoView storyVideoView) {
        storyVideoView.removeView(storyVideoView.getTextureView());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.LEFT;
        storyVideoView.addView(storyVideoView.getTextureView(), layoutParams);
    }

    private VideoTextureView getTextureView() {
        return (VideoTextureView) textureView.getValue();
    }

    private UserAgentHolder getVideoCache() {
        return (UserAgentHolder) videoCache.getValue();
    }

    public final void bind(u9.b_2 videoSize, FocalData focalData) {
        this.videoSize = videoSize;
        this.focalData = focalData;
        // Only a new layout pass is requested; the stored size and focal data are read by other
        // code during that pass.
        getTextureView().requestLayout();
    }

    public final void play(StoryGroupItem storyGroupItem, v9.i_2 player) {
        String videoUrl = storyGroupItem == null ? null : storyGroupItem.iconVideoUrl;
        // A null item or a missing URL returns before anything changes, so the view's visibility
        // and the player stay as they were.
        if (videoUrl == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // The user agent combines fixed client and player tags with the device's Android release
        // string.
        String str = "Peltedor/3.4.3 (Linux;Android " + Build.VERSION.RELEASE + ") Player/2.18.1";
        Context context = getContext();
        HttpDataSourceFactory httpDataSourceFactory = new HttpDataSourceFactory();
        httpDataSourceFactory.userAgent = str;
        ma.h_2 factory = new ma.h_2(context, httpDataSourceFactory);
        Uri parse = Uri.parse(videoUrl);
        MediaItemConfig itemConfig = j9.s_2.g;
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.uri = parse;
        j9.s_2 item = builder.build();
        // Paths ending in "m3u8" use the HLS factory over the HTTP data source. All other URLs,
        // including those whose path is null, use the progressive factory over the cache holder's
        // data source factory.
        da.a_2 createMediaSource = parse.getPath() != null && StringUtils.endsWith(parse.getPath(), "m3u8", false) ? new HlsMediaSourceFactory(factory).createMediaSource(item) : new ProgressiveMediaSourceFactory((ma.e_2) getVideoCache().dataSourceFactory.getValue()).createMediaSource(item);

        // The player calls run in a fixed order: D(0.0f), z with the media source, u(), C with the
        // texture view, then A(true). Each call happens only when a player was passed; a null
        // player leaves the view visible with nothing loaded.
        if (player != null) {
            ((v9.r_2) player).D(0.0f);
        }
        if (player != null) {
            ((v9.r_2) player).z(createMediaSource);
        }
        if (player != null) {
            ((v9.r_2) player).u();
        }
        if (player != null) {
            VideoTextureView videoTextureView = getTextureView();
            ((v9.r_2) player).C(videoTextureView);
        }
        if (player != null) {
            ((v9.r_2) player).A(true);
        }
    }

    public final FocalData getFocalData$peltedor_release() {
        return this.focalData;
    }

    public final u9.b_2 getVideoSize$peltedor_release() {
        return this.videoSize;
    }

    public final void setFocalData$peltedor_release(FocalData focalData) {
        this.focalData = focalData;
    }

    public final void setVideoSize$peltedor_release(u9.b_2 videoSize) {
        this.videoSize = videoSize;
    }
}
