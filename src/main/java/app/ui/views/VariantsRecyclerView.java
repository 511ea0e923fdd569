/*
 * A horizontal list that shows a header label followed by product variants, built by chaining a
 * HeaderAdapter and a VariantAdapter in one ConcatAdapter. The setters copy click state, component
 * height and the selection callback into the adapters that use them, so that the view and its
 * adapters stay in step. setup sorts the variants, stores them in the variant adapter and takes
 * the header text from the first one. setSelectedItem maps a variant to its index. Set the
 * component height before rows are created, because the header reads it only when creating its
 * view.
 */
package app.ui.views;

import android.content.Context;

import androidx.compose.ui.platform.p0_2;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayUtils;
import decoration.SpacingItemDecoration;
import com.appsamurai.peltedor.config.PeltedorConfig;
import com.appsamurai.peltedor.data.managers.product.STRProductVariant;
import sorting.ChannelComparator;

import java.util.ArrayList;
import java.util.List;

public final class VariantsRecyclerView extends RecyclerView {

    public final VariantAdapter variantAdapter;

    public final HeaderAdapter headerAdapter;

    /**
     * Mirrors variantAdapter.clickEnabled. It starts as true, so rows respond to clicks until they
     * are disabled.
     */
    public boolean clickEnabled;

    public int componentHeight;

    public gp.c_2 onVariantSelection;

    public VariantsRecyclerView(Context context, PeltedorConfig peltedorConfig) {
        super(context, null, 0);
        fp.a_2.u(peltedorConfig, "config");
        this.variantAdapter = new VariantAdapter(peltedorConfig);
        HeaderAdapter headerAdapter2 = new HeaderAdapter(peltedorConfig);
        this.headerAdapter = headerAdapter2;
        this.clickEnabled = true;
        // Orientation 0 is horizontal, and false means the layout is not reversed.
        setLayoutManager(new LinearLayoutManager(0, false));
        // The header adapter comes first, so the label is the leftmost item.
        setAdapter(new ConcatAdapter(headerAdapter2, this.variantAdapter));
        setNestedScrollingEnabled(false);
        // The spacing is 3.35% of the screen width. For example, a 1080 px wide screen gives 36
        // px.
        addItemDecoration(new SpacingItemDecoration((int) (DisplayUtils.getScreenBounds().width() * 0.0335d), 2));
    }

    public final int getComponentHeight$peltedor_release() {
        return this.componentHeight;
    }

    public final HeaderAdapter getHeaderAdapter$peltedor_release() {
        return this.headerAdapter;
    }

    public final gp.c_2 getOnVariantSelection$peltedor_release() {
        return this.onVariantSelection;
    }

    public final boolean getClickEnabled$peltedor_release() {
        return this.clickEnabled;
    }

    public final void setClickEnabled$peltedor_release(boolean enabled) {
        this.clickEnabled = enabled;
        // Both copies must change together, because ClickDispatcher checks the adapter's flag, not
        // this field.
        this.variantAdapter.clickEnabled = enabled;
    }

    public final void setComponentHeight$peltedor_release(int height) {
        // HeaderAdapter uses the height only when it creates its view, so an existing header row
        // keeps its old size.
        this.variantAdapter.componentHeight = height;
        this.headerAdapter.componentHeight = height;
        this.componentHeight = height;
    }

    public final void setOnVariantSelection$peltedor_release(gp.c_2 onSelection) {
        this.onVariantSelection = onSelection;
        // ClickDispatcher action 0 invokes the adapter's copy.
        this.variantAdapter.onVariantSelection = onSelection;
    }

    public final void setSelectedItem(STRProductVariant variant) {
        VariantAdapter adapter = this.variantAdapter;
        if (variant == null) {
            adapter.getClass();
            np.j_2 clearedProperty = VariantAdapter.delegatedProperties[1];
            // A null variant clears the selection by storing -1.
            adapter.selectedIndexDelegate.d(clearedProperty, Integer.valueOf(-1));
        }
        adapter.getClass();
        np.j_2[] properties = VariantAdapter.delegatedProperties;
        int index = vo.r_2.I0(variant, (List) adapter.itemsDelegate.a(adapter, properties[0]));
        // A variant that is not in the list leaves the current selection unchanged.
        if (index != -1) {
            adapter.selectedIndexDelegate.d(properties[1], Integer.valueOf(index));
        }
    }

    public final void setup(List<STRProductVariant> variants) {
        fp.a_2.u(variants, "items");
        // The variants are sorted with a ChannelComparator, and both the list and the header
        // follow the sorted order.
        List sortedVariants = vo.r_2.b1(variants, new p0_2(new ChannelComparator(5, xo.a_2.a), 1));
        ArrayList variantList = vo.r_2.k1(sortedVariants);
        VariantAdapter adapter = this.variantAdapter;
        adapter.getClass();
        adapter.itemsDelegate.d(VariantAdapter.delegatedProperties[0], variantList);
        // A null first entry, or a first entry with a null name, leaves the header empty.
        STRProductVariant firstVariant = (STRProductVariant) vo.r_2.F0(sortedVariants);
        String header = "";
        if (firstVariant != null) {
            String name = firstVariant.getName();
            if (name != null) {
                header = name;
            }
        }
        HeaderAdapter headerAdapter2 = this.headerAdapter;
        headerAdapter2.getClass();
        headerAdapter2.headerText = header;
        // A full refresh is needed because HeaderAdapter reads headerText only when it binds.
        headerAdapter2.notifyDataSetChanged();
    }
}
