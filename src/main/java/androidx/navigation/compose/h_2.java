/*
 * Subclass of c7.a0_2 that stores the given u0.d_2 in j and exposes four assignable gp.c_2 fields.
 */
package androidx.navigation.compose;

public final class h_2 extends c7.a0_2 {
    public gp.c_2 k;
    public gp.c_2 l;
    public gp.c_2 m;
    public gp.c_2 n;
    public final gp.g_2 j;

    public h_2(i_2 navigator, u0.d_2 composableLambda) {
        super(navigator);
        this.j = composableLambda;
    }
}
