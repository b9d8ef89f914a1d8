/*
 * Runtime-retained marker for a content type string, placeable on methods or types, so reflection
 * can read it at run time.
 */
package cn.seldarex.relaxhttp.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定请求类型
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ContentType {
    String value() default "";
}
