/*
 * A RecyclerView adapter with exactly one row: a centred, all-caps text label used as a list
 * header. The owner sets componentHeight and headerText directly. componentHeight is read only
 * when the view is created, where it fixes both the row height and the text size. headerText is
 * read at bind time, so the owner must notify the adapter after changing it.
 */
package app.ui.views;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsamurai.peltedor.config.PeltedorConfig;

public final class HeaderAdapter extends RecyclerView.Adapter {

    public final PeltedorConfig config;

    /**
     * Row height in pixels. The text size is 35% of this value.
     */
    public int componentHeight;

    /**
     * Stays empty until VariantsRecyclerView.setup sets it from the first variant's name.
     */
    public String headerText = "";

    public HeaderAdapter(PeltedorConfig peltedorConfig) {
        fp.a_2.u(peltedorConfig, "config");
        this.config = peltedorConfig;
    }

    @Override
    public final int getItemCount() {
        // The header row exists even when headerText is empty.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        fp.a_2.u(holder, "holder");
        String text = this.headerText;
        fp.a_2.u(text, "headerText");
        TextView textView = holder.headerText;
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            fp.a_2.u(viewGroup, "parent");
            TextView textView = new TextView(viewGroup.getContext());
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. For example, a componentHeight of 120 gives 42
            // px text.
            textView.setTextSize(0, (float) (this.componentHeight * 0.35));
            // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
            textView.setGravity(17);
            textView.setAllCaps(true);
            textView.setTypeface(this.config.getStory$peltedor_release().getInteractiveTypeface$peltedor_release());
            // Width -2 is WRAP_CONTENT and the height is fixed at componentHeight. The params are
            // built through the reflective (int, int) constructor, which is why the body sits in a
            // try block.
            ViewGroup.LayoutParams layoutParams = ViewGroup.LayoutParams.class.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(-2, this.componentHeight);
            fp.a_2.t(layoutParams, "layoutParams");
            textView.setLayoutParams(layoutParams);
            return new HeaderViewHolder(textView);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
