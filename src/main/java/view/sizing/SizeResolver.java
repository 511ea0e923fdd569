package view.sizing;

import image.loader.Options;

/**
 * Calculates the size used to load an image.
 */
public interface SizeResolver {

    /**
     * Declared as Object; the implementations shown return a Size.
     */
    Object resolve(Options options);
}
