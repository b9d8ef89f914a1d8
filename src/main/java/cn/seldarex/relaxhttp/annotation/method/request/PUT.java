/*
 * Runtime-retained method marker for PUT requests; its string value must be given, as it has no
 * default.
 */
package cn.seldarex.relaxhttp.annotation.method.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PUT {
    String value();
}
