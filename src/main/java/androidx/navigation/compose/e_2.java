/*
 * Holds one shared u0.d_2, built once from d_2.k; l_2 reads it as e_2.a.
 */
package androidx.navigation.compose;

public abstract class e_2 {
    public static final u0.d_2 a = new u0.d_2(-1092249270, d_2.k, false);
}
