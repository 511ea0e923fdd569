/*
 * Holds the configuration of a product layer: a map from ProductInformation to product lists, plus
 * the texts, colours, icon names and visibility flags for the purchase bottom sheet and the
 * success screen. All fields are final and set directly by the constructor, but prioritizeProducts
 * changes the products map in place. It swaps in the list found under each key's productGroupId
 * and, through proceed, moves the product matching that key's productId to the front.
 * firstNonEmptyList returns the first list that has items. iconResId maps icon names to drawables.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.data.managers.product.STRProductItem;
import com.galnotro.forumevents.R;

import checks.Checks;
import collections.CollectionUtils;
import peltedor.serializers.PeltedorValueSerializer;
import descriptors.PrimitiveKinds;
import factories.DescriptorFactory;
import generated.PrimitiveDescriptor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Peltedor Product Layer Item data type
 */
public final class PeltedorProductLayerItem {

    /**
     * Products grouped by product information
     */
    public final Map<ProductInformation, List<STRProductItem>> products;
    /**
     * CTA button type
     */
    public final CTAType ctaType;
    /**
     * CTA button text
     */
    public final String bottomSheetPurchaseButtonText;
    /**
     * CTA button background color
     */
    public final ColorWrapper bottomSheetPurchaseButtonBgColor;
    /**
     * CTA button text color
     */
    public final ColorWrapper bottomSheetPurchaseButtonTextColor;
    /**
     * CTA Button icon status
     */
    public final boolean isBottomSheetPurchaseButtonIconVisible;
    /**
     * CTA button icon
     */
    public final String bottomSheetPurchaseButtonIcon;
    /**
     * Product quantity status
     */
    public final boolean isBottomSheetQuantityVisible;
    /**
     * Product description status
     */
    public final boolean isBottomSheetDescriptionVisible;
    /**
     * Product sales price status
     */
    public final boolean isBottomSheetSalesPriceVisible;
    /**
     * Product price status
     */
    public final boolean isBottomSheetPriceVisible;
    /**
     * Maximum number of product variants shown
     */
    public final int bottomSheetMaxVariantCount;
    /**
     * Product description title text
     */
    public final String bottomSheetDescriptionTitle;
    /**
     * Product cart text
     */
    public final String successButtonCartText;
    /**
     * Product back text
     */
    public final String successButtonBackText;
    /**
     * Product success message
     */
    public final String successMessage;
    /**
     * Product success message icon status
     */
    public final boolean isSuccessIconVisible;
    /**
     * Product cart button background color
     */
    public final ColorWrapper successCartButtonBgColor;
    /**
     * Product cart button text color
     */
    public final ColorWrapper successCartButtonTextColor;
    /**
     * Product cart button icon status
     */
    public final boolean isSuccessCartButtonIconVisible;
    /**
     * Product cart button icon name
     */
    public final String successCartButtonIcon;
    /**
     * Product back button text color
     */
    public final ColorWrapper successBackButtonTextColor;
    /**
     * Product back button background color
     */
    public final ColorWrapper successBackButtonBgColor;
    /**
     * Product checkout button text
     */
    public final String checkoutButtonText;
    /**
     * Product total text
     */
    public final String totalText;

    /**
     * Only products is checked. Every other argument, null included, is stored as given. The map
     * reference is kept as passed, so the caller and this object share it, and prioritizeProducts
     * later writes into that same map.
     */
    public PeltedorProductLayerItem(
            Map<ProductInformation, List<STRProductItem>> products,
            CTAType ctaType,
            String bottomSheetPurchaseButtonText,
            ColorWrapper bottomSheetPurchaseButtonBgColor,
            ColorWrapper bottomSheetPurchaseButtonTextColor,
            boolean isBottomSheetPurchaseButtonIconVisible,
            String bottomSheetPurchaseButtonIcon,
            boolean isBottomSheetQuantityVisible,
            boolean isBottomSheetDescriptionVisible,
            boolean isBottomSheetSalesPriceVisible,
            boolean isBottomSheetPriceVisible,
            int bottomSheetMaxVariantCount,
            String bottomSheetDescriptionTitle,
            String successButtonCartText,
            String successButtonBackText,
            String successMessage,
            boolean isSuccessIconVisible,
            ColorWrapper successCartButtonBgColor,
            ColorWrapper successCartButtonTextColor,
            boolean isSuccessCartButtonIconVisible,
            String successCartButtonIcon,
            ColorWrapper successBackButtonTextColor,
            ColorWrapper successBackButtonBgColor,
            String checkoutButtonText,
            String totalText
    ) {
        Checks.checkNotNull(products, "products");
        this.products = products;
        this.ctaType = ctaType;
        this.bottomSheetPurchaseButtonText = bottomSheetPurchaseButtonText;
        this.bottomSheetPurchaseButtonBgColor = bottomSheetPurchaseButtonBgColor;
        this.bottomSheetPurchaseButtonTextColor = bottomSheetPurchaseButtonTextColor;
        this.isBottomSheetPurchaseButtonIconVisible = isBottomSheetPurchaseButtonIconVisible;
        this.bottomSheetPurchaseButtonIcon = bottomSheetPurchaseButtonIcon;
        this.isBottomSheetQuantityVisible = isBottomSheetQuantityVisible;
        this.isBottomSheetDescriptionVisible = isBottomSheetDescriptionVisible;
        this.isBottomSheetSalesPriceVisible = isBottomSheetSalesPriceVisible;
        this.isBottomSheetPriceVisible = isBottomSheetPriceVisible;
        this.bottomSheetMaxVariantCount = bottomSheetMaxVariantCount;
        this.bottomSheetDescriptionTitle = bottomSheetDescriptionTitle;
        this.successButtonCartText = successButtonCartText;
        this.successButtonBackText = successButtonBackText;
        this.successMessage = successMessage;
        this.isSuccessIconVisible = isSuccessIconVisible;
        this.successCartButtonBgColor = successCartButtonBgColor;
        this.successCartButtonTextColor = successCartButtonTextColor;
        this.isSuccessCartButtonIconVisible = isSuccessCartButtonIconVisible;
        this.successCartButtonIcon = successCartButtonIcon;
        this.successBackButtonTextColor = successBackButtonTextColor;
        this.successBackButtonBgColor = successBackButtonBgColor;
        this.checkoutButtonText = checkoutButtonText;
        this.totalText = totalText;
    }

    /**
     * Maps an icon name to a drawable. "cart" gives the shopping cart, "purse" gives the purse,
     * and any other non-null name, such as "bag" or "heart", gives the shopping bag. A null name
     * fails checkNotNull before any matching.
     */
    public static int iconResId(String icon) {
        Checks.checkNotNull(icon, "icon");

        return Checks.areEqual(icon, "cart") ?
                R.drawable.st_product_icon_shopping_cart :
                Checks.areEqual(icon, "purse") ?
                        R.drawable.st_product_icon_purse_icon :
                        R.drawable.st_product_icon_shopping_bag;
    }

    /**
     * Walks products.values() in the map's own iteration order and returns the first list that has
     * items. It returns null when the map is empty or every list is empty. For example, the values
     * [], [a, b], [c] return [a, b].
     */
    public final List<STRProductItem> firstNonEmptyList() {
        Iterator<List<STRProductItem>> iterator = products.values().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            List<STRProductItem> next = iterator.next();
            if (!next.isEmpty()) {
                return next;
            }
        }
    }

    /**
     * Replaces each product list with a copy from the given items, moving the matching product to the front.
     */
    public final void prioritizeProducts(Map productViews) {
        Checks.checkNotNull(productViews, "items");

        // prioritizedProducts is the same map object as this.products, so every put in proceed
        // updates this layer.
        Map prioritizedProducts = this.products;
        // Iterates the keys of products while proceed writes back into the same map. proceed only
        // puts keys that are already present, so the set of keys being iterated neither grows nor
        // shrinks.
        for (ProductInformation productInformation : (Set<ProductInformation>) prioritizedProducts.keySet()) {

            // Lists are looked up by productGroupId, not by the ProductInformation key. A key
            // whose group is absent from productViews keeps its current list unchanged.
            List item = (List) productViews.get(productInformation.productGroupId);
            // The list that is reordered and stored is the toMutableList result, so proceed's
            // remove and add act on that result rather than on the value held in productViews.
            List list = item == null ? null : CollectionUtils.toMutableList(item);
            if (list != null) {
                // A value of -1 means no product in the list matched productId.
                int productGroupProductIndex = -1;
                Iterator<STRProductItem> localIterator = list.iterator();
                // index counts the items already passed, so when a match is found it equals that
                // item's position in list.
                int index = 0;
                while (true) {
                    if (!localIterator.hasNext()) {
                        // This point is reached after the last item when nothing matched, so
                        // productGroupProductIndex is still -1 and the list is stored in its
                        // original order.
                        proceed(productViews, productGroupProductIndex, list, productInformation, prioritizedProducts);
                        break;
                    }
                    // The first item whose getProductId equals productId wins, and any later
                    // duplicates stay where they are. For example, productId p2 in [p1, p2, p3]
                    // stops at index 1.
                    if (Checks.areEqual(localIterator.next().getProductId(), productInformation.productId)) {
                        productGroupProductIndex = index;
                        proceed(productViews, productGroupProductIndex, list, productInformation, prioritizedProducts);
                        break;
                    }

                    index++;
                }
            }
        }
    }

    /**
     * Moves the item at arrayIndex to the front, then puts the list under the given key. For
     * example, [A, B, C] with arrayIndex 2 becomes [A, B] after the remove and [C, A, B] after the
     * insert at 0. remove must run first because it returns the item that add reinserts.
     */
    private void proceed(Map productViews, int arrayIndex, List list, ProductInformation productInformation, Map products) {
        // Skipping -1 matters because list.remove(-1) would be out of range.
        if (arrayIndex != -1) {
            list.add(
                    0,
                    list.remove(arrayIndex)
            );
        }
        // put overwrites the value for an existing key, so the map keeps exactly one list per
        // ProductInformation.
        products.put(productInformation, list);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeltedorProductLayerItem)) {
            return false;
        }
        PeltedorProductLayerItem layer = (PeltedorProductLayerItem) other;

        // Fields are compared in declaration order, and the first difference returns false.
        // Because prioritizeProducts changes the products map in place, this check and hashCode
        // can give different results before and after that call.
        if (!Checks.areEqual(this.products, layer.products)) {
            return false;
        }
        // ctaType is compared by reference with !=, unlike the text and colour fields, which go
        // through Checks.areEqual.
        if (this.ctaType != layer.ctaType) {
            return false;
        }
        if (!Checks.areEqual(this.bottomSheetPurchaseButtonText, layer.bottomSheetPurchaseButtonText)) {
            return false;
        }
        if (!Checks.areEqual(this.bottomSheetPurchaseButtonBgColor, layer.bottomSheetPurchaseButtonBgColor)) {
            return false;
        }

        if (!Checks.areEqual(this.bottomSheetPurchaseButtonTextColor, layer.bottomSheetPurchaseButtonTextColor)) {
            return false;
        }
        // Boolean and int fields use plain != because they are primitives.
        if (this.isBottomSheetPurchaseButtonIconVisible != layer.isBottomSheetPurchaseButtonIconVisible) {
            return false;
        }
        if (!Checks.areEqual(this.bottomSheetPurchaseButtonIcon, layer.bottomSheetPurchaseButtonIcon)) {
            return false;
        }
        if (this.isBottomSheetQuantityVisible != layer.isBottomSheetQuantityVisible) {
            return false;
        }
        if (this.isBottomSheetDescriptionVisible != layer.isBottomSheetDescriptionVisible) {
            return false;
        }
        if (this.isBottomSheetSalesPriceVisible != layer.isBottomSheetSalesPriceVisible) {
            return false;
        }
        if (this.isBottomSheetPriceVisible != layer.isBottomSheetPriceVisible) {
            return false;
        }

        // No range is enforced anywhere in this class, so any int, including zero or a negative
        // value, is stored and compared as is.
        if (this.bottomSheetMaxVariantCount != layer.bottomSheetMaxVariantCount) {
            return false;
        }
        if (!Checks.areEqual(this.bottomSheetDescriptionTitle, layer.bottomSheetDescriptionTitle)) {
            return false;
        }
        if (!Checks.areEqual(this.successButtonCartText, layer.successButtonCartText)) {
            return false;
        }
        if (!Checks.areEqual(this.successButtonBackText, layer.successButtonBackText)) {
            return false;
        }
        if (!Checks.areEqual(this.successMessage, layer.successMessage)) {
            return false;
        }
        if (this.isSuccessIconVisible != layer.isSuccessIconVisible) {
            return false;
        }
        if (!Checks.areEqual(this.successCartButtonBgColor, layer.successCartButtonBgColor)) {
            return false;
        }
        if (!Checks.areEqual(this.successCartButtonTextColor, layer.successCartButtonTextColor)) {
            return false;
        }

        if (this.isSuccessCartButtonIconVisible != layer.isSuccessCartButtonIconVisible) {
            return false;
        }
        if (!Checks.areEqual(this.successCartButtonIcon, layer.successCartButtonIcon)) {
            return false;
        }
        if (!Checks.areEqual(this.successBackButtonTextColor, layer.successBackButtonTextColor)) {
            return false;
        }

        if (!Checks.areEqual(this.successBackButtonBgColor, layer.successBackButtonBgColor)) {
            return false;
        }
        if (!Checks.areEqual(this.checkoutButtonText, layer.checkoutButtonText)) {
            return false;
        }
        if (!Checks.areEqual(this.totalText, layer.totalText)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field with the factor 31 in declaration order, starting from
        // products.hashCode(). For example, a products hash of 2 and a ctaType hash of 5 give 2 *
        // 31 + 5 = 67 before the purchase button text is added.
        int hash = this.products.hashCode();
        hash = hash * 31 + this.ctaType.hashCode();
        hash = hash * 31 + this.bottomSheetPurchaseButtonText.hashCode();
        // Colour fields add their int value rather than an object hash, and the booleans below add
        // 1 or 0.
        hash = hash * 31 + this.bottomSheetPurchaseButtonBgColor.value;
        hash = hash * 31 + this.bottomSheetPurchaseButtonTextColor.value;
        hash = hash * 31 + (this.isBottomSheetPurchaseButtonIconVisible ? 1 : 0);
        hash = hash * 31 + this.bottomSheetPurchaseButtonIcon.hashCode();
        hash = hash * 31 + (this.isBottomSheetQuantityVisible ? 1 : 0);
        hash = hash * 31 + (this.isBottomSheetDescriptionVisible ? 1 : 0);
        hash = hash * 31 + (this.isBottomSheetSalesPriceVisible ? 1 : 0);
        hash = hash * 31 + (this.isBottomSheetPriceVisible ? 1 : 0);
        // The variant count is added as its raw int.
        hash = hash * 31 + this.bottomSheetMaxVariantCount;
        hash = hash * 31 + this.bottomSheetDescriptionTitle.hashCode();
        hash = hash * 31 + this.successButtonCartText.hashCode();
        hash = hash * 31 + this.successButtonBackText.hashCode();
        hash = hash * 31 + this.successMessage.hashCode();
        hash = hash * 31 + (this.isSuccessIconVisible ? 1 : 0);
        hash = hash * 31 + this.successCartButtonBgColor.value;
        hash = hash * 31 + this.successCartButtonTextColor.value;
        hash = hash * 31 + (this.isSuccessCartButtonIconVisible ? 1 : 0);
        hash = hash * 31 + this.successCartButtonIcon.hashCode();
        hash = hash * 31 + this.successBackButtonTextColor.value;
        hash = hash * 31 + this.successBackButtonBgColor.value;
        hash = hash * 31 + this.checkoutButtonText.hashCode();
        hash = hash * 31 + this.totalText.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, and products prints through the
        // map's own toString.
        return "PeltedorProductLayerItem(products=" +
                this.products +
                ", ctaType=" +
                this.ctaType +
                ", bottomSheetPurchaseButtonText=" +
                this.bottomSheetPurchaseButtonText +
                ", bottomSheetPurchaseButtonBgColor=" +
                this.bottomSheetPurchaseButtonBgColor +
                ", bottomSheetPurchaseButtonTextColor=" +
                this.bottomSheetPurchaseButtonTextColor +
                ", isBottomSheetPurchaseButtonIconVisible=" +
                this.isBottomSheetPurchaseButtonIconVisible +
                ", bottomSheetPurchaseButtonIcon=" +
                this.bottomSheetPurchaseButtonIcon +
                ", isBottomSheetQuantityVisible=" +
                this.isBottomSheetQuantityVisible +
                ", isBottomSheetDescriptionVisible=" +
                this.isBottomSheetDescriptionVisible +
                ", isBottomSheetSalesPriceVisible=" +
                this.isBottomSheetSalesPriceVisible +
                ", isBottomSheetPriceVisible=" +
                this.isBottomSheetPriceVisible +
                ", bottomSheetMaxVariantCount=" +
                this.bottomSheetMaxVariantCount +
                ", bottomSheetDescriptionTitle=" +
                this.bottomSheetDescriptionTitle +
                ", successButtonCartText=" +
                this.successButtonCartText +
                ", successButtonBackText=" +
                this.successButtonBackText +
                ", successMessage=" +
                this.successMessage +
                ", isSuccessIconVisible=" +
                this.isSuccessIconVisible +
                ", successCartButtonBgColor=" +
                this.successCartButtonBgColor +
                ", successCartButtonTextColor=" +
                this.successCartButtonTextColor +
                ", isSuccessCartButtonIconVisible=" +
                this.isSuccessCartButtonIconVisible +
                ", successCartButtonIcon=" +
                this.successCartButtonIcon +
                ", successBackButtonTextColor=" +
                this.successBackButtonTextColor +
                ", successBackButtonBgColor=" +
                this.successBackButtonBgColor +
                ", checkoutButtonText=" +
                this.checkoutButtonText +
                ", totalText=" +
                this.totalText +
                ')';
    }

    /**
     * The item is described as a primitive of string kind named "PeltedorProductLayer".
     */
    public static final PrimitiveDescriptor descriptor = DescriptorFactory.primitive("PeltedorProductLayer", PrimitiveKinds.STRING);

    /**
     * countFactory is a static PeltedorValueSerializer built once, with argument 15, when the
     * class loads.
     */
    public static final PeltedorValueSerializer countFactory = new PeltedorValueSerializer(15);
}
