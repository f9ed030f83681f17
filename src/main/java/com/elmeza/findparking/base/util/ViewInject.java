package com.elmeza.findparking.base.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout id on a type, view id on a field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface ViewInject {

    // Resource id; which kind depends on where the annotation is placed.
    int value() default 0;

    // Same as value, for callers that name the view id as id.
    int id() default 0;

}
