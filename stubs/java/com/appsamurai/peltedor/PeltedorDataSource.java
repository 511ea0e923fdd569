// Stand-in for the stories SDK (com.appsamurai.peltedor, served by no registry): where loaded groups came from.
package com.appsamurai.peltedor;

public enum PeltedorDataSource {
    API
}
