/*
 * Interface for proxies whose getRequestResolver call RequestResolver.invoke answers by returning
 * itself.
 */
package cn.seldarex.relaxhttp.interfaces;

import cn.seldarex.relaxhttp.RequestResolver;

/**
 * 请求API提供者接口
 */
public interface API {

    RequestResolver getRequestResolver();

}
