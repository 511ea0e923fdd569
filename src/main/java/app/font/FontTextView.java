/*
 * Text view that loads a StoryFont in the background through a font manager created lazily from
 * its context.
 */
package app.font;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.compose.w_2;

import app.lambda2.DispatchLambda;

import helpers.StringUtils;

import app.flow2.BuildersKt;
import app.flow2.Dispatchers;

import kotlinbase.Lazy;

import common.ScopeFactory;

import app.kotlin.util.Intrinsics;

public final class FontTextView extends AppCompatTextView {
    public final Lazy fontManagerLazy;

    public FontTextView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // The manager is built on the first getFontManager call, not in the constructor.
        fontManagerLazy = StringUtils.lazyFontManager(context, 26);
    }

    private final CollapseLevelRunnable getFontManager() {
        return (CollapseLevelRunnable) fontManagerLazy.getValue();
    }

    /**
     * Returns at once; each call launches in a new scope on the IO dispatcher rather than one tied
     * to the view, with onFontLoaded wrapped together with this view.
     */
    public final void loadFont(StoryFont font, DispatchLambda onFontLoaded) {
        CollapseLevelRunnable fontManager = getFontManager();
        w_2 onLoaded = new w_2(10, this, onFontLoaded);
        fontManager.getClass();
        // Loads the font in the background and reports back through onLoaded
        BuildersKt.launch(ScopeFactory.create(Dispatchers.IO), null, 0, new CancelSelectionsRunnable(font, fontManager, onLoaded, null), 3);
    }
}
