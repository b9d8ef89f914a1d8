/*
 * Acts as the dynamic-proxy handler that turns each interface method call into a synchronous
 * OkHttp request. Calls to methods declared in API return the handler itself. Any other call goes
 * through the subclass's getRequestRecord, then the request adapter to build a Request, then the
 * client's blocking execute, then the result adapter to convert the response. The client and both
 * adapters are shared across calls and must be set through the setters before the first call.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.annotation.method.ResultType;
import cn.seldarex.relaxhttp.interfaces.API;
import cn.seldarex.relaxhttp.interfaces.RequestRecord;
import cn.seldarex.relaxhttp.interfaces.adapter.RequestAdapter;
import cn.seldarex.relaxhttp.interfaces.adapter.ResultAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//请求解析器
public abstract class RequestResolver implements InvocationHandler {


    private OkHttpClient okHttpClient;

    private RequestAdapter requestAdapter;

    private ResultAdapter resultAdapter;

    private String baseUrl;

    private String contentType;


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if(method.getDeclaringClass().equals(API.class)){
            // Returning the handler lets getRequestResolver on a proxy expose its resolver without
            // any HTTP call.
            return this;
        }
        RequestRecord requestRecord= this.getRequestRecord(method, args);
        Request request=this.requestAdapter.onConvert(requestRecord,args)
                .build();
        // execute blocks the calling thread until the response arrives; an IOException from it
        // propagates to the proxy's caller.
        Response response = this.okHttpClient.newCall(request).execute();
        // The generic type is passed too, so results like List<User> keep their type arguments.
        // A @ResultType on the method replaces its return type for the result adapter.
        ResultType resultType=method.getAnnotation(ResultType.class);
        return resultType!=null ? this.resultAdapter.onConvert(response, resultType.value(), resultType.value())
                : this.resultAdapter.onConvert(response, method.getReturnType(), method.getGenericReturnType());
    }

    /**
     * Subclasses build the record for a given method and its call arguments; the same args array
     * then goes to the request adapter.
     */
    public abstract RequestRecord getRequestRecord(Method method,Object[] args);


    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public RequestAdapter getRequestAdapter() {
        return requestAdapter;
    }

    public void setRequestAdapter(RequestAdapter requestAdapter) {
        this.requestAdapter = requestAdapter;
    }

    public ResultAdapter getResultAdapter() {
        return resultAdapter;
    }

    public void setResultAdapter(ResultAdapter resultAdapter) {
        this.resultAdapter = resultAdapter;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
