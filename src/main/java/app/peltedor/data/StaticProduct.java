/*
 * Holds the optional data of one product: title, price, sales price, link and a list of image
 * URLs. The constructor keeps only the values whose mask bit is set, and equals, hashCode and
 * toString all treat every field as possibly null.
 */
package app.peltedor.data;

import java.util.List;

import util.Equality;

public final class StaticProduct {
    public final List imageUrls;
    public final String price;
    public final String salesPrice;
    public final String title;
    public final String url;

    // Bits of mask tell which fields were present; absent ones stay null.
    public StaticProduct(int mask, String str, String str2, String str3, String str4, List list) {
        // Bits run 1, 2, 4, 8, 16 in argument order. For example, mask 3 keeps title and price and
        // leaves salesPrice, url and imageUrls null.
        this.title = (mask & 1) == 0 ? null : str;
        this.price = (mask & 2) == 0 ? null : str2;
        this.salesPrice = (mask & 4) == 0 ? null : str3;
        this.url = (mask & 8) == 0 ? null : str4;
        this.imageUrls = (mask & 16) == 0 ? null : list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticProduct)) {
            return false;
        }
        StaticProduct staticProduct = (StaticProduct) obj;
        if (!Equality.areEqual(this.title, staticProduct.title) || !Equality.areEqual(this.price, staticProduct.price) || !Equality.areEqual(this.salesPrice, staticProduct.salesPrice) || !Equality.areEqual(this.url, staticProduct.url) || !Equality.areEqual(this.imageUrls, staticProduct.imageUrls)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        int i = 0;
        // Each field folds in as hash * 31 + field, with null counted as 0, so a product with
        // every field absent hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.price;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.salesPrice;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.url;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        List list = this.imageUrls;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        // Null fields print as "null" through string concatenation.
        return "StaticProduct(title=" + ((Object) this.title) + ", price=" + ((Object) this.price) + ", salesPrice=" + ((Object) this.salesPrice) + ", url=" + ((Object) this.url) + ", imageUrls=" + this.imageUrls + ")";
    }
}
