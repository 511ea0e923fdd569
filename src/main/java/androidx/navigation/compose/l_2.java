/*
 * Subclass of c7.a0_2 implementing c7.e_2. Every instance gets a new q2.p_2(false, false, 7) and
 * the shared e_2.a.
 */
package androidx.navigation.compose;

public final class l_2 extends c7.a0_2 implements c7.e_2 {
    public final q2.p_2 j;
    public final gp.f_2 k;

    public l_2(m_2 navigator) {
        super(navigator);
        u0.d_2 composableLambda = e_2.a;
        q2.p_2 dialogProperties = new q2.p_2(false, false, 7);
        this.j = dialogProperties;
        this.k = composableLambda;
    }
}
