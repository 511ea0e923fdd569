/*
 * Click listener that captures an owner and a float offset and passes both to
 * EventDefaults.onOffsetClick on every click; the clicked view is ignored.
 */
package app.peltedor.text;

import android.view.View;

public final class FloatClickListener implements View.OnClickListener {
	public final float offset;
	public final EventDefaults owner;

	public FloatClickListener(final EventDefaults owner, final float offset) {
		super();

		this.offset = offset;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		EventDefaults.onOffsetClick(this.owner, this.offset);
	}
}
