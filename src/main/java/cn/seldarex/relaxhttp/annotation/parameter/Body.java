/*
 * Runtime-retained parameter marker with an optional name string, so reflection can tag a method
 * argument as request-body content.
 */
package cn.seldarex.relaxhttp.annotation.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义请求体参数
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Body {

    String value() default "";

}
