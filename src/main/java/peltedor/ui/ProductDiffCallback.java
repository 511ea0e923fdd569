/*
 * Tells RecyclerView's DiffUtil how to compare an old and a new list for one of several adapters;
 * the integer kind picks the element type and the comparison rules. Kind 0 and 2 hold
 * StoryGroupItem, 1 STRCartItem, 3 String, 4 STRProductVariant, and any other value holds lists of
 * STRProductItem. areItemsTheSame decides which rows are the same entry, and areContentsTheSame
 * decides whether a matched row must be redrawn. Both read from the same two lists, so the lists
 * must not change while a diff runs.
 */
package peltedor.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.f1_2;

import app.cart.CartAdapter;
import app.cart.CartHolder;
import app.collections.CollectionUtils;
import app.peltedor.data.StoryGroupItem;
import app.peltedor.ui.ProductAdapter;
import app.ui.views.VariantAdapter;
import app.ui.views.VariantHolder;
import app.util.ProductTitleAdapter;
import app.util.ProductTitleHolder;
import com.appsamurai.peltedor.data.managers.product.STRCartItem;
import com.appsamurai.peltedor.data.managers.product.STRProductItem;
import com.appsamurai.peltedor.data.managers.product.STRProductVariant;

import java.util.List;

public final class ProductDiffCallback extends DiffUtil.Callback {

    /**
     * Selects the branch in areContentsTheSame and areItemsTheSame. Any value other than 0 to 4
     * falls to the product-list branch.
     */
    public final int kind;

    public final List oldList;

    public final List newList;

    /**
     * Each content branch casts this to the adapter type for its kind, so passing the wrong
     * adapter for a kind throws ClassCastException when the first pair is compared.
     */
    public final Object adapter;

    public ProductDiffCallback(List list, List list2, f1_2 adapter, int i) {
        this.kind = i;
        this.oldList = list;
        this.newList = list2;
        this.adapter = adapter;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int kind = this.kind;
        // Starts as false, so every branch that leaves its chain of checks early reports the
        // contents as changed.
        boolean same = false;
        Object newValue = null;
        Object adapter = this.adapter;
        List list2 = this.newList;
        List list = this.oldList;
        switch (kind) {
            case 0:
                StoryGroupItem storyGroupItem = (StoryGroupItem) list.get(oldItemPosition);
                StoryGroupItem storyGroupItem2 = (StoryGroupItem) list2.get(newItemPosition);
                ((ChannelEventListener) ((PollStatus) adapter)).getClass();
                // The comparison is handed to ChannelEventListener.sameContent, and its result is
                // returned unchanged.
                return ChannelEventListener.sameContent(storyGroupItem, storyGroupItem2);
            case 1:
                STRCartItem sTRCartItem = (STRCartItem) list.get(oldItemPosition);
                STRCartItem sTRCartItem2 = (STRCartItem) list2.get(newItemPosition);
                ((CartAdapter) ((CartHolder) adapter)).getClass();
                // A null old cart item, or one with a null product, counts as changed. A null new
                // item is only caught at the quantity check.
                if (sTRCartItem != null) {
                    STRProductItem item = sTRCartItem.getItem();
                    if (item != null) {
                        STRProductItem item2 = sTRCartItem2 == null ? null : sTRCartItem2.getItem();
                        // Checks run cheapest-first and stop at the first mismatch: product
                        // content, then quantity, then total price, then old total price. For
                        // example, quantities 2 and 3 stop here and return false, and the prices
                        // are never read.
                        if (item.isContentSame$peltedor_release(item2)) {
                            int quantity = sTRCartItem.getQuantity();
                            if (sTRCartItem2 != null && quantity == sTRCartItem2.getQuantity()) {
                                if (fp.a_2.j(sTRCartItem.getTotalPrice(), sTRCartItem2.getTotalPrice())) {
                                    if (fp.a_2.j(sTRCartItem.getOldTotalPrice(), sTRCartItem2.getOldTotalPrice())) {
                                        same = true;
                                    }
                                }
                            }
                        }
                        return same;
                    }
                }
                return same;
            case 2:
                StoryGroupItem storyGroupItem3 = (StoryGroupItem) list.get(oldItemPosition);
                StoryGroupItem storyGroupItem4 = (StoryGroupItem) list2.get(newItemPosition);
                ((ProductAdapter) adapter).getClass();
                // Kind 2 compares contents only by groupId, even though items are matched by
                // sourceId first. A new groupId under the same sourceId therefore rebinds the row
                // in place instead of moving it.
                String str = storyGroupItem3 == null ? null : storyGroupItem3.groupId;
                if (storyGroupItem4 != null) {
                    newValue = storyGroupItem4.groupId;
                }
                return fp.a_2.k(str, newValue);
            case 3:
                return fp.a_2.k((String) list.get(oldItemPosition), (String) list2.get(newItemPosition));
            case 4:
                STRProductVariant sTRProductVariant = (STRProductVariant) list.get(oldItemPosition);
                STRProductVariant sTRProductVariant2 = (STRProductVariant) list2.get(newItemPosition);
                ((VariantAdapter) ((VariantHolder) adapter)).getClass();
                if (fp.a_2.k(sTRProductVariant == null ? null : sTRProductVariant.getValue(), sTRProductVariant2 == null ? null : sTRProductVariant2.getValue())) {
                    Boolean bool = sTRProductVariant == null ? null : Boolean.valueOf(sTRProductVariant.isEnabled$peltedor_release());
                    if (sTRProductVariant2 != null) {
                        newValue = Boolean.valueOf(sTRProductVariant2.isEnabled$peltedor_release());
                    }
                    if (fp.a_2.k(bool, newValue)) {
                        same = true;
                    }
                }
                return same;
            default:
                // In the default kind each row is itself a list of products. Only its first
                // product is compared, so changes to later products in the same row do not trigger
                // a redraw.
                List list3 = (List) list.get(oldItemPosition);
                List list4 = (List) list2.get(newItemPosition);
                ((ProductTitleAdapter) ((ProductTitleHolder) adapter)).getClass();
                STRProductItem sTRProductItem = list3 == null ? null : (STRProductItem) CollectionUtils.first(list3);
                STRProductItem sTRProductItem2 = list4 == null ? null : (STRProductItem) CollectionUtils.first(list4);
                if (fp.a_2.k(sTRProductItem == null ? null : sTRProductItem.getTitle(), sTRProductItem2 == null ? null : sTRProductItem2.getTitle())) {
                    if (fp.a_2.k(sTRProductItem == null ? null : sTRProductItem.getImageUrls(), sTRProductItem2 == null ? null : sTRProductItem2.getImageUrls())) {
                        // The primitive price is boxed so that a null product on either side takes
                        // part in the same check, alongside the nullable salesPrice.
                        if (fp.a_2.j(sTRProductItem == null ? null : Float.valueOf(sTRProductItem.getPrice()), sTRProductItem2 == null ? null : Float.valueOf(sTRProductItem2.getPrice()))) {
                            Float salesPrice = sTRProductItem == null ? null : sTRProductItem.getSalesPrice();
                            Float salesPrice2 = null;
                            if (sTRProductItem2 != null) {
                                salesPrice2 = sTRProductItem2.getSalesPrice();
                            }
                            if (fp.a_2.j(salesPrice, salesPrice2)) {
                                same = true;
                            }
                        }
                    }
                }
                return same;
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int kind = this.kind;
        List list2 = this.newList;
        List list = this.oldList;
        switch (kind) {
            case 0:
                StoryGroupItem storyGroupItem = (StoryGroupItem) list.get(oldItemPosition);
                String str = storyGroupItem == null ? null : storyGroupItem.groupId;
                StoryGroupItem storyGroupItem2 = (StoryGroupItem) list2.get(newItemPosition);
                // Kind 0 rows are the same entry when their groupIds pass fp.a_2.k. A null element
                // yields a null id, so two null elements are compared as null against null.
                return fp.a_2.k(str, storyGroupItem2 == null ? null : storyGroupItem2.groupId);
            case 1:
                // Cart rows, strings, variants and product-list rows pass the whole elements to
                // fp.a_2.k, so entry identity rests on what that call does with the objects
                // themselves.
                return fp.a_2.k(list.get(oldItemPosition), list2.get(newItemPosition));
            case 2:
                StoryGroupItem storyGroupItem3 = (StoryGroupItem) list.get(oldItemPosition);
                // sourceId takes precedence and groupId is the fallback. For example, an old item
                // with sourceId "s1" and a new one with null sourceId and groupId "s1" are treated
                // as the same entry.
                String str2 = storyGroupItem3 == null ? null : storyGroupItem3.sourceId;
                if (str2 == null) {
                    str2 = storyGroupItem3 == null ? null : storyGroupItem3.groupId;
                }
                StoryGroupItem storyGroupItem4 = (StoryGroupItem) list2.get(newItemPosition);
                String str3 = storyGroupItem4 == null ? null : storyGroupItem4.sourceId;
                if (str3 == null) {
                    str3 = storyGroupItem4 == null ? null : storyGroupItem4.groupId;
                }
                return fp.a_2.k(str2, str3);
            case 3:
                return fp.a_2.k(list.get(oldItemPosition), list2.get(newItemPosition));
            case 4:
                return fp.a_2.k(list.get(oldItemPosition), list2.get(newItemPosition));
            default:
                return fp.a_2.k(list.get(oldItemPosition), list2.get(newItemPosition));
        }
    }

    @Override
    public final int getNewListSize() {
        // Every kind returns the same size, so the kind only matters in the two comparison
        // methods.
        int i = this.kind;
        List list = this.newList;
        switch (i) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            case 3:
                return list.size();
            case 4:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final int getOldListSize() {
        int i = this.kind;
        List list = this.oldList;
        switch (i) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            case 3:
                return list.size();
            case 4:
                return list.size();
            default:
                return list.size();
        }
    }
}
