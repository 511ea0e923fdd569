/*
 * Runs a LayerContentView action picked by index: 0 handles its pending load through
 * LayerContentView.handlePendingLoad, and any other value invokes its load-fail callback.
 */
package app.peltedor.text;

public final class LayerRunnable implements Runnable {
	public final int index;
	public final LayerContentView layer;

	public LayerRunnable(final LayerContentView layer, final int index) {
		super();

		this.index = index;
		this.layer = layer;
	}

	@Override
	public final void run() {
		switch(this.index) {
			case 0:
				LayerContentView.handlePendingLoad(this.layer);
				break;
			case 1:
				this.layer.getOnLayerLoadFail$peltedor_release().invoke();

				break;
			default:
				this.layer.getOnLayerLoadFail$peltedor_release().invoke();
		}
	}
}
