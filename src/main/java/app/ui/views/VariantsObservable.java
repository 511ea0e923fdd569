/*
 * Reacts through b, which receives a property with its old and new values, in one of two ways
 * chosen by kind. With kind 0 the values are lists, and a DiffUtil diff between them is dispatched
 * to the adapter. With any other kind the values are row indices, and only those two rows are
 * refreshed.
 */
package app.ui.views;

import androidx.recyclerview.widget.DiffUtil;

import peltedor.ui.ProductDiffCallback;

import java.io.Serializable;
import java.util.List;

public final class VariantsObservable extends jp.a_2 {

    public final int kind;

    public final VariantAdapter adapter;

    public VariantsObservable(Serializable value, VariantAdapter variantAdapter, int kind) {
        super(value);
        this.kind = kind;
        this.adapter = variantAdapter;
    }

    @Override
    public final void b(np.j_2 property, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                fp.a_2.u(property, "property");
                List new_ = (List) newValue;
                List old = (List) oldValue;
                VariantAdapter variantAdapter = this.adapter;
                variantAdapter.getClass();
                fp.a_2.u(old, "old");
                fp.a_2.u(new_, "new");
                // The diff runs on the calling thread. dispatchUpdatesTo then sends item-level
                // insert, remove, move and change notifications, rather than reloading every row.
                DiffUtil.calculateDiff(new ProductDiffCallback(old, new_, variantAdapter, 4)).dispatchUpdatesTo(variantAdapter);
                return;
            default:
                fp.a_2.u(property, "property");
                VariantAdapter changedAdapter = this.adapter;
                int intValue = ((Number) newValue).intValue();
                // Both the old and the new row are rebound. For example, moving the selection from
                // 2 to 5 notifies rows 2 and 5 and no others.
                changedAdapter.notifyItemChanged(((Number) oldValue).intValue());
                changedAdapter.notifyItemChanged(intValue);
                return;
        }
    }
}
