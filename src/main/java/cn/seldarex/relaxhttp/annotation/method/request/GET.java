/*
 * Runtime-retained method marker for GET requests; its string value must always be given, as it
 * has no default.
 */
package cn.seldarex.relaxhttp.annotation.method.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET 请求
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
