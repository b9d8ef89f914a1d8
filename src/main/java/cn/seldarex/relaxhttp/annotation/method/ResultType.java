/*
 * Runtime-retained method marker whose class RequestResolver.invoke hands to the result adapter in
 * place of the method's return type.
 */
package cn.seldarex.relaxhttp.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注返回结果类型
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ResultType {

    Class value()  ;

}
