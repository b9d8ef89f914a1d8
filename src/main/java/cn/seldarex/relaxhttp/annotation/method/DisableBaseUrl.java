package cn.seldarex.relaxhttp.annotation.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 禁止将全局的 baseUrl 拼接到当前方法上，可以用来覆盖请求资源的地址，以达到一些特殊的处理
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface DisableBaseUrl {
}
