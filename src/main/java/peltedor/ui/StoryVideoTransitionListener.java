/*
 * Listens to a j7 transition on behalf of one StoryVideoView. It passes each transition to
 * fp.a_2.u, and in callback e it also detaches and re-adds that view's texture view.
 */
package peltedor.ui;

public final class StoryVideoTransitionListener implements j7.q_2 {

    public final StoryVideoView videoView;

    public StoryVideoTransitionListener(StoryVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void a(j7.s_2 transition) {
        fp.a_2.u(transition, "transition");
    }

    @Override
    public final void b(j7.s_2 transition) {
        fp.a_2.u(transition, "transition");
    }

    @Override
    public final void c(j7.s_2 transition) {
        fp.a_2.u(transition, "transition");
    }

    @Override
    public final void e(j7.s_2 transition) {
        fp.a_2.u(transition, "transition");
        // Re-adding the texture view rebuilds it in place with the same full-size, left-gravity
        // layout params.
        StoryVideoView.resetTextureView(this.videoView);
    }

    @Override
    public final void f(j7.s_2 transition) {
        fp.a_2.u(transition, "transition");
    }
}
