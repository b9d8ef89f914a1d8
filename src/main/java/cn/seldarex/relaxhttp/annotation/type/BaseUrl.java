/*
 * Runtime-retained marker for a base URL string, placeable on types and methods, whose optional
 * value reflection can read at run time.
 */
package cn.seldarex.relaxhttp.annotation.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * base url，全局路径
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BaseUrl {

    String value() default "";

}
