/*
 * Runtime-visible annotation holding a main string value plus alternate strings, which default to
 * an empty array.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateName {
    String value();

    String[] alternate() default {};
}
