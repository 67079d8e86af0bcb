// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.ConversationProviderTag), which Maven Central doesn't serve:
// marks a ConversationProvider with the conversation type ("private", "system", ...) whose list rows it draws.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    /** 1: portrait on the left, 2: on the right. */
    int portraitPosition() default 1;
}
