/*
 * Image-load callbacks for an AvatarSize layer that count outcomes across the layer's image URLs.
 * A failure posts a single fail notification to the main looper. Successes fire a completion
 * callback once every URL has loaded, and the index chooses which callback.
 */
package app.peltedor.text;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.GlideException;

public final class LayerImageLoadListener implements qd.f_2 {
	public final int index;
	public final AvatarSize layer;

	public LayerImageLoadListener(final AvatarSize layer, final int index) {
		super();

		this.index = index;
		this.layer = layer;
	}

	@Override
	public final boolean onLoadFailed(GlideException e, Object model, rd.j_2 target, boolean isFirstResource) {
		switch (this.index) {
			case 0: {
				// Only the call that raises the failure count to 1 posts, so later failures add no
				// further notifications; this count is never reset here.
				if (layer.failedImageCount.incrementAndGet() == 1)
					(new Handler(Looper.getMainLooper())).post(new LayerLoadFailRunnable(layer, 0));

				return false;
			}
			default: {
				if (layer.failedImageCount.incrementAndGet() == 1)
					(new Handler(Looper.getMainLooper())).post(new LayerLoadFailRunnable(layer, 1));

				return false;
			}
		}
	}

	@Override
	public final boolean onResourceReady(Object resource, Object model, rd.j_2 target, cd.a_2 dataSource,
								   boolean isFirstResource) {
		switch (this.index) {
			case 0: {
				Drawable drawable = (Drawable) resource;
				// Fires when the count reaches the URL count, e.g. three URLs fire on the third
				// success, then resets to 0 for the next batch; an empty list never matches
				// because the count is at least 1.
				if (this.layer.loadedImageCount.incrementAndGet() == this.layer.peltedorLayer.imageUrlList.size()) {
					this.layer.loadedImageCount.set(0);
					this.layer.getOnLayerLoad$peltedor_release().invoke();
				}
				break;
			}

			default: {
				Drawable drawable = (Drawable) resource;
				if (this.layer.loadedImageCount.incrementAndGet() == this.layer.peltedorLayer.imageUrlList.size()) {
					this.layer.loadedImageCount.set(0);
					this.layer.getOnImageReady$peltedor_release().invoke();
				}
				break;
			}
		}

		return false;
	}
}
