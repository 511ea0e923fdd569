/*
 * Identifies a product by id, productId and productGroupId, built either from a presence mask or
 * directly. Equality and hashing consider only productId and productGroupId, so two instances
 * differing only in id compare equal and hash the same, while toString still shows id.
 */
package app.peltedor.data;

import com.google.android.gms.internal.measurement.g6_2;

public final class ProductInformation {
    public final String id;
    public final String productId;
    public final String productGroupId;

    /**
     * Bits 1, 2 and 4 of mask select id, productId and productGroupId, and a clear bit stores
     * null; for example, mask 6 drops id and keeps the other two. id precedes mask in the argument
     * list.
     */
    public ProductInformation(String id, int mask, String productId, String productGroupId) {
        if ((mask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.productId = null;
        } else {
            this.productId = productId;
        }
        if ((mask & 4) == 0) {
            this.productGroupId = null;
        } else {
            this.productGroupId = productGroupId;
        }
    }

    public ProductInformation(String id, String productId, String productGroupId) {
        this.id = id;
        this.productId = productId;
        this.productGroupId = productGroupId;
    }

    @Override
    public boolean equals(Object obj) {
        ProductInformation productInformation;
        String otherProductGroupId;
        if (this == obj) {
            return true;
        }
        // Requires the exact class through fp.a_2.k on the Class objects, so an object of any
        // other class is rejected before any field is read.
        if (obj == null || !fp.a_2.k(ProductInformation.class, obj.getClass())) {
            return false;
        }
        if (obj instanceof ProductInformation) {
            productInformation = (ProductInformation) obj;
        } else {
            productInformation = null;
        }
        if (productInformation == null) {
            otherProductGroupId = null;
        } else {
            otherProductGroupId = productInformation.productGroupId;
        }
        // productGroupId is compared first and productId second; id never takes part.
        if (fp.a_2.k(this.productGroupId, otherProductGroupId)) {
            String otherProductId;
            if (productInformation == null) {
                otherProductId = null;
            } else {
                otherProductId = productInformation.productId;
            }
            if (fp.a_2.k(this.productId, otherProductId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String productId = this.productId;
        int i = 0;
        // Computes productId's hash times 31 plus productGroupId's hash, each null counting as 0,
        // over the same two fields equals checks.
        int hashCode = (productId == null ? 0 : productId.hashCode()) * 31;
        String productGroupId = this.productGroupId;
        if (productGroupId != null) {
            i = productGroupId.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        String id = this.id;
        String productId = this.productId;
        return g6_2.l(new StringBuilder("ProductInformation(id=").append(id).append(", productId=").append(productId).append(", productGroupId="), this.productGroupId, ')');
    }
}
