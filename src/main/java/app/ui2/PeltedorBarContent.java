package app.ui2;

import android.content.Context;

import com.appsamurai.peltedor.PeltedorInit;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.galnotro.forumevents.PeltedorTokenUtils;

import app.peltedor.ui2.StoryEventHost;
import kotlin.jvm.functions.Function1;

/**
 * Factory of the stories bar's view for AndroidView (kind 2 is the only kind its caller uses): the home
 * stories token and the bar's config go to the view, which loads its groups.
 */
public final class PeltedorBarContent implements Function1<Context, StoryEventHost> {
    public final int kind;
    public final PeltedorConfig config;
    public final boolean enabled;

    public PeltedorBarContent(int kind, PeltedorConfig config, boolean enabled) {
        this.kind = kind;
        this.config = config;
        this.enabled = enabled;
    }

    @Override
    public StoryEventHost invoke(Context context) {
        StoryEventHost view = new StoryEventHost(context);
        view.setEnabled(this.enabled);
        view.setPeltedorInit(new PeltedorInit(PeltedorTokenUtils.INSTANCE.getProdPeltedorHomeToken(), this.config));
        return view;
    }
}
