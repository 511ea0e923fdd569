/*
 * Route with the fixed path exchange_business_cards, offered as the EXCHANGE_BUSINESS_CARDS
 * instance. With no arguments, all instances compare equal and share one constant hash.
 */
package app.compose.screens;

public final class ExchangeBusinessCardRoute extends NavRoute {
    public static final ExchangeBusinessCardRoute EXCHANGE_BUSINESS_CARDS = new ExchangeBusinessCardRoute("exchange_business_cards");

    public ExchangeBusinessCardRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExchangeBusinessCardRoute)) return false;
        // The string given to the constructor plays no part in equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return -746806969;
    }

    @Override
    public final String toString() {
        return "ExchangeBusinessCard";
    }
}
