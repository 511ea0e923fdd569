/*
 * Formats a product's prices through a CurrencyFormatter and uses the text argument only as a
 * gate. When the product is null, the text itself (or an empty string if it is null) is returned.
 * When the text is null or empty, the result is empty.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.data.managers.product.STRProductItem;
import currency.CurrencyFormatter;

public abstract class PriceFormatter extends ComponentFactory {
    // Regular price, given only when the product has a special price.
    public static String formatSpecialPrice(STRProductItem product, CurrencyFormatter formatter, String text) {
        if (product == null) {
            if (text == null) {
                text = "";
            }
            return text;
        }
        boolean isEmpty = text == null || text.length() == 0;
        String result = "";
        // The formatted regular price is returned only when text is non-empty, the product reports
        // a special price and a formatter is given. Every other path, including a null format
        // result, yields an empty string.
        if (!isEmpty && product.hasSpecialPrice$peltedor_release() && formatter != null) {
            String formatted = formatter.format(product.getPrice(), product.getCurrency());
            result = "";
            if (formatted != null) {
                result = formatted;
            }
        }
        return result;
    }

    // Sales price when set, else the regular price.
    public static String formatSalesPrice(STRProductItem product, CurrencyFormatter formatter, String text) {
        if (product == null) {
            if (text == null) {
                text = "";
            }
            return text;
        }
        boolean isEmpty = text == null || text.length() == 0;
        String result = "";
        if (isEmpty) {
            return result;
        }
        String salesFormatted;
        // A missing formatter ends in an empty result, because the fallback below needs a
        // formatter too.
        if (formatter == null) {
            salesFormatted = null;
        } else {
            Float salesPrice = product.getSalesPrice();
            // Example: a sales price of 8.5 and a price of 10 format 8.5 in the product currency;
            // a null sales price formats 10 instead.
            salesFormatted = formatter.format(salesPrice == null ? product.getPrice() : salesPrice.floatValue(), product.getCurrency());
        }
        if (salesFormatted != null) {
            return salesFormatted;
        }
        // If the first format returns null, the regular price is tried once more before the method
        // settles on an empty string.
        if (formatter != null) {
            String priceFormatted = formatter.format(product.getPrice(), product.getCurrency());
            if (priceFormatted != null) {
                result = priceFormatted;
            }
        }
        return result;
    }
}
