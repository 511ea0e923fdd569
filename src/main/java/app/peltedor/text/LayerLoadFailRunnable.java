/*
 * Posted to the main looper after an image fails to load; both index values invoke the layer's
 * load-fail callback.
 */
package app.peltedor.text;

public final class LayerLoadFailRunnable implements Runnable {
	public final int index;
	public final AvatarSize layer;

	public LayerLoadFailRunnable(final AvatarSize layer, final int index) {
		super();

		this.index = index;
		this.layer = layer;
	}

	@Override
	public final void run() {
		// The index mirrors the posting listener's index and does not change the outcome.
		switch (this.index) {
			case 0: {
				this.layer.getOnLayerLoadFail$peltedor_release().invoke();
				break;
			}
			default: {
				this.layer.getOnLayerLoadFail$peltedor_release().invoke();
				break;
			}
		}
	}
}
