/*
 * Reflects over a request object's public fields and passes each non-null @RequestParam value to
 * putParams, keyed by typeName or the field name.
 */
package com.garmerio.android.utils.net.request.base;

import java.lang.reflect.Field;

public class RequestAnnotationUtil {

    //将带@RequestParam注解的公有字段写入请求参数
    public static void IRequestToParmes(IRequestEntity rs) {
        // getFields returns public fields only, including inherited ones, so a private or
        // protected annotated field is never sent.
        Field fields[] = rs.getClass().getFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(RequestParam.class)) {
                try {
                    Object obj = field.get(rs);
                    // Primitive fields box to non-null values, so an int field is always sent,
                    // with 0 by default.
                    if (field.get(rs) == null)
                        continue;
                    RequestParam requestParam = field.getAnnotation(RequestParam.class);
                    String typeName = requestParam.typeName();
                    if ("_null".equals(typeName)) {
                        typeName = field.getName();
                    }
                    rs.putParams(typeName, obj);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
