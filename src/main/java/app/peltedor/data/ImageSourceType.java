/*
 * The three kinds of source an image layer can draw from.
 */
package app.peltedor.data;

public enum ImageSourceType {
    Color,
    Gradient,
    ImageUrl;
}
