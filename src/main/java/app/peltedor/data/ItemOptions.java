/*
 * Holds four options, and a presence mask given at construction decides which take the passed
 * value and which fall back to fixed defaults.
 */
package app.peltedor.data;

public final class ItemOptions {

    public final Integer scale;
    public final Integer repeatCount;
    public final Integer maxCount;
    public final fq.c_2 extra;

    // Each bit of mask marks an argument that was present; absent ones take their defaults.
    public ItemOptions(int mask, Integer scale, Integer repeatCount, Integer maxCount, fq.c_2 extra) {
        // Bits 1, 2, 4 and 8 select scale, repeatCount, maxCount and extra, and a set bit takes
        // the argument even when it is null. Example: mask 5 keeps scale and maxCount, gives
        // repeatCount 1 and leaves extra null.
        this.scale = (mask & 1) == 0 ? Integer.valueOf(1) : scale;
        if ((mask & 2) == 0) {
            this.repeatCount = Integer.valueOf(1);
        } else {
            this.repeatCount = repeatCount;
        }
        if ((mask & 4) == 0) {
            this.maxCount = Integer.MAX_VALUE;
        } else {
            this.maxCount = maxCount;
        }
        if ((mask & 8) == 0) {
            this.extra = null;
        } else {
            this.extra = extra;
        }
    }
}
