/*
 * A vertical LinearLayout that keeps the config, a variant-selection callback and a list of
 * VariantsRecyclerView rows. setSelectionState turns clicking on or off for every row in that list
 * at once. The list is created empty here, so the call affects only rows added to it afterwards.
 */
package app.ui.views;

import android.content.Context;
import android.widget.LinearLayout;

import app.lambdas2.SwitchLambda;

import com.appsamurai.peltedor.config.PeltedorConfig;

import java.util.ArrayList;

public final class VariantSelectorLayout extends LinearLayout {

    public final PeltedorConfig config;

    public final gp.c_2 onVariantSelection;
    public final ArrayList productViews;

    public VariantSelectorLayout(Context context, PeltedorConfig peltedorConfig, SwitchLambda onSelection) {
        super(context);
        fp.a_2.u(context, "context");
        fp.a_2.u(peltedorConfig, "config");
        this.config = peltedorConfig;
        this.onVariantSelection = onSelection;
        this.productViews = new ArrayList<>();
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
    }

    public final PeltedorConfig getConfig() {
        return this.config;
    }

    public final gp.c_2 getOnVariantSelection() {
        return this.onVariantSelection;
    }

    public final void setSelectionState(boolean enabled) {
        // The raw list is cast so that each element is treated as a VariantsRecyclerView. An
        // element of any other type fails here.
        for (VariantsRecyclerView productView : (ArrayList<VariantsRecyclerView>) this.productViews) {
            productView.setClickEnabled$peltedor_release(enabled);
        }
    }
}
