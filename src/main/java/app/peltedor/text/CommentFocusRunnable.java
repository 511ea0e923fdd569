/*
 * Runs one of three actions on an EventDefaults owner, chosen by the index fixed at construction.
 */
package app.peltedor.text;

public final class CommentFocusRunnable implements Runnable {
	public final int index;
	public final EventDefaults owner;

	public CommentFocusRunnable(final EventDefaults owner, final int index) {
		super();

		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Index 0 clears the input view's focus, 1 fires the owner's interaction-ended callback,
		// and any other value requests focus.
		switch(this.index) {
			case 0: {
				EventDefaults.getInputView(this.owner).clearFocus();
				break;
			}
			case 1: {
				this.owner.getOnUserInteractionEnded$peltedor_release().invoke();
				break;
			}
			default: {
				EventDefaults.getInputView(this.owner).requestFocus();
			}
		}
	}
}
