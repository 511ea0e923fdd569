/*
 * Wraps the single TextView that HeaderAdapter creates so that binding can set the header text on
 * it.
 */
package app.ui.views;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView headerText;

    public HeaderViewHolder(TextView textView) {
        super(textView);
        this.headerText = textView;
    }
}
