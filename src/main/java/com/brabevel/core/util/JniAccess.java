package com.brabevel.core.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class or member that the native engine reaches through JNI, naming the engine sources
 * and methods that use it, so that it is neither renamed nor removed.
 */
@Retention(RetentionPolicy.CLASS)
public @interface JniAccess {
    String[] source() default {};

    String[] method() default {};
}
