/*
 * Runtime-retained parameter marker with an optional name string, so reflection can tag a method
 * argument as a path value.
 */
package cn.seldarex.relaxhttp.annotation.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路径参数
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Path {

    String value() default "";

}
