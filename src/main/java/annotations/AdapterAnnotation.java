/*
 * Runtime-visible annotation holding a Class value and a nullSafe flag that is true unless set.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterAnnotation {
    Class value();

    boolean nullSafe() default true;
}
