/*
 * Three constants that a product variant's sourceType element can take.
 */
package app.product;

public enum VariantSourceType {
    Color,
    ImageUrl,
    Raw,
}
