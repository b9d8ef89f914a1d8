/*
 * Runtime-retained method marker for POST requests; its string value must always be given, as it
 * has no default.
 */
package cn.seldarex.relaxhttp.annotation.method.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POST 请求
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value();
}
