/*
 * Holds one public, mutable ad view and adds no other state or behavior to ComponentFactory.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.ad.PeltedorAdView;

public final class PeltedorAdLayer extends ComponentFactory {
    public PeltedorAdView adView;
}
