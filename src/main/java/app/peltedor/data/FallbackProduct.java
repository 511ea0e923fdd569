/*
 * Holds one product record as thirteen public, mutable fields and gives it value semantics. equals
 * and hashCode both cover all thirteen fields in declaration order, and toString prints them in
 * that same order. No field is checked or defaulted, so any of them may be null, and each method
 * treats null as an ordinary value. Every field stays writable, so an instance changed after being
 * put into a hash-based set, or used as a map key, will no longer be found under its old hash.
 */
package app.peltedor.data;

import java.util.ArrayList;
import java.util.List;

public final class FallbackProduct {
    public String id;
    public Integer accountId;
    public String productId;
    public String productGroupId;
    public String title;
    public String description;
    public String url;
    /**
     * imageUrls and variants are raw collection types, so nothing here constrains their elements;
     * their own equals and hashCode decide how they take part below.
     */
    public ArrayList imageUrls;
    public Double price;
    public Double salesPrice;
    public String priceCurrency;
    public String availability;
    public List variants;

    /**
     * Checks identity first as a shortcut, then rejects anything that is not a FallbackProduct. It
     * then compares the fields one by one with fp.a_2.k and returns false at the first that fails,
     * so later fields are never examined.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FallbackProduct)) {
            return false;
        }
        FallbackProduct other = (FallbackProduct)object;
        if (!fp.a_2.k(this.id, other.id)) {
            return false;
        }
        if (!fp.a_2.k(this.accountId, other.accountId)) {
            return false;
        }
        if (!fp.a_2.k(this.productId, other.productId)) {
            return false;
        }
        if (!fp.a_2.k(this.productGroupId, other.productGroupId)) {
            return false;
        }
        if (!fp.a_2.k(this.title, other.title)) {
            return false;
        }
        if (!fp.a_2.k(this.description, other.description)) {
            return false;
        }
        if (!fp.a_2.k(this.url, other.url)) {
            return false;
        }
        if (!fp.a_2.k(this.imageUrls, other.imageUrls)) {
            return false;
        }
        if (!fp.a_2.k(this.price, other.price)) {
            return false;
        }
        if (!fp.a_2.k(this.salesPrice, other.salesPrice)) {
            return false;
        }
        if (!fp.a_2.k(this.priceCurrency, other.priceCurrency)) {
            return false;
        }
        if (!fp.a_2.k(this.availability, other.availability)) {
            return false;
        }
        return fp.a_2.k(this.variants, other.variants);
    }

    /**
     * Folds each field in as 31 * running value + field hash, with 0 for a null field, in the same
     * order equals uses. Example: if only availability is set, the result is
     * availability.hashCode() * 31; if every field is null, it is 0. Overflow wraps as int
     * arithmetic does.
     */
    public final int hashCode() {
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        result = (result + (this.accountId == null ? 0 : this.accountId.hashCode())) * 31;
        result = (result + (this.productId == null ? 0 : this.productId.hashCode())) * 31;
        result = (result + (this.productGroupId == null ? 0 : this.productGroupId.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (result + (this.url == null ? 0 : this.url.hashCode())) * 31;
        result = (result + (this.imageUrls == null ? 0 : this.imageUrls.hashCode())) * 31;
        result = (result + (this.price == null ? 0 : this.price.hashCode())) * 31;
        result = (result + (this.salesPrice == null ? 0 : this.salesPrice.hashCode())) * 31;
        result = (result + (this.priceCurrency == null ? 0 : this.priceCurrency.hashCode())) * 31;
        result = (result + (this.availability == null ? 0 : this.availability.hashCode())) * 31;
        return result + (this.variants == null ? 0 : this.variants.hashCode());
    }

    /**
     * Output reads FallbackProduct(id=..., ..., variants=...), and StringBuilder.append prints
     * null fields as null.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FallbackProduct(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", accountId=");
        stringBuilder.append(this.accountId);
        stringBuilder.append(", productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", productGroupId=");
        stringBuilder.append(this.productGroupId);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        stringBuilder.append(", imageUrls=");
        stringBuilder.append(this.imageUrls);
        stringBuilder.append(", price=");
        stringBuilder.append(this.price);
        stringBuilder.append(", salesPrice=");
        stringBuilder.append(this.salesPrice);
        stringBuilder.append(", priceCurrency=");
        stringBuilder.append(this.priceCurrency);
        stringBuilder.append(", availability=");
        stringBuilder.append(this.availability);
        stringBuilder.append(", variants=");
        stringBuilder.append(this.variants);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
