/*
 * Pairs one VariantItemView row with its VariantAdapter. ClickDispatcher action 0 reads both
 * fields to update the selection and report the row's variant item.
 */
package app.ui.views;

import androidx.recyclerview.widget.RecyclerView;

public final class VariantViewHolder extends RecyclerView.ViewHolder {

    public final VariantAdapter adapter;

    public final VariantItemView variantView;

    public VariantViewHolder(VariantAdapter variantAdapter, VariantItemView variantItemView) {
        super(variantItemView);
        fp.a_2.u(variantAdapter, "this$0");
        this.adapter = variantAdapter;
        this.variantView = variantItemView;
    }
}
