/*
 * Runtime-retained marker read by reflection; typeName replaces the field name as the parameter
 * key.
 */
package com.garmerio.android.utils.net.request.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestParam {
    String typeName() default "_null";
}
