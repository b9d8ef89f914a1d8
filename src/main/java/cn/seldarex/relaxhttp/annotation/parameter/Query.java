/*
 * Runtime-retained parameter marker with an optional name string, so reflection can tag a method
 * argument as a URL query value.
 */
package cn.seldarex.relaxhttp.annotation.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对应请求的 url 地址中的参数
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Query {

    String value() default "";

}
