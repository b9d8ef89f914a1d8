/*
 * Turns a request record plus call arguments into an OkHttp Request.Builder, which
 * RequestResolver.invoke finishes with build() and then executes.
 */
package cn.seldarex.relaxhttp.interfaces.adapter;

import cn.seldarex.relaxhttp.interfaces.RequestRecord;

import okhttp3.Request;

/**
 * 请求的适配器，用定于将请求记录对象转化为okHttp的 Request 对象
 */
public interface RequestAdapter {

    public Request.Builder onConvert(RequestRecord requestRecord,Object[] args);


    public Request.Builder onBuildRequestContent(Request.Builder builder,RequestRecord requestRecord,Object[] args);

}
