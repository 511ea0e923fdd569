// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): the app's token and its config.
package com.appsamurai.peltedor;

import com.appsamurai.peltedor.config.PeltedorConfig;

public final class PeltedorInit {
    private final String peltedorId;
    private final PeltedorConfig config;

    /** The token is kept as given and only sent on to the stories server. */
    public PeltedorInit(String peltedorId, PeltedorConfig config) {
        this.peltedorId = peltedorId;
        this.config = config;
    }

    public String getPeltedorId() {
        return peltedorId;
    }

    public PeltedorConfig getConfig() {
        return config;
    }
}
