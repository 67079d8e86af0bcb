// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.ProviderTag), which Maven Central doesn't serve: marks a
// MessageProvider with the message class it draws and how its row is laid out.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Show the sender's portrait beside the bubble. */
    boolean showPortrait() default true;

    /** Centre the row (notices) instead of aligning it to the sender's side. */
    boolean centerInHorizontal() default false;

    /** Don't show messages of this type at all. */
    boolean hide() default false;

    boolean showSummaryWithName() default true;
}
