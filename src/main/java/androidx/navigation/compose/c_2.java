/*
 * Holds one shared u0.d_2, built once from b_2.k when the class loads.
 */
package androidx.navigation.compose;

public abstract class c_2 {
    public static final u0.d_2 a = new u0.d_2(127448943, b_2.k, false);
}
