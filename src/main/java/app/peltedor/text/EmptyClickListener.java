/*
 * Shared listener whose onClick does nothing, so views it is assigned to swallow clicks.
 */
package app.peltedor.text;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
	public static final EmptyClickListener INSTANCE = new EmptyClickListener();

	@Override
	public final void onClick(View v) {}
}
