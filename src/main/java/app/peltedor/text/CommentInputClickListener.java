/*
 * Click handler whose behaviour depends on the index given at construction: index 0 delegates to
 * EventDefaults.onInputClick, and any other index ends comment input.
 */
package app.peltedor.text;

import android.view.View;

import peltedor.core.ReactionEvent;

public final class CommentInputClickListener implements View.OnClickListener {
	public final int index;
	public final EventDefaults owner;

	public CommentInputClickListener(final EventDefaults owner, final int index) {
		super();
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch(this.index) {
			case 0: {
				EventDefaults.onInputClick(this.owner);

				break;
			}
			default: {
				// Marks input inactive before reporting CommentInputFocusClear with the owner's
				// layer item; the remaining three arguments are null.
				owner.setInputActive(false);
				owner.getOnUserReaction$peltedor_release().g(ReactionEvent.CommentInputFocusClear,
						owner.getPeltedorLayerItem$peltedor_release(), null, null, null);
			}
		}
	}
}
