// Stand-in for RongCloud IMLib 2.x (io.rong.imlib), which Maven Central doesn't serve: the @MessageTag annotation that
// names a message type ("RC:TxtMsg", "app:order") and says whether it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted (e.g. typing status). */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;
    /** Status message: delivered to listeners only. */
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
