/*
 * Builds dynamic proxies for annotated API interfaces and, on each call, reads the invoked
 * method's annotations into a DefaultRequestRecord. create wires a resolver with an OkHttp client,
 * the default request and result adapters, and any interface-level base URL and content type, then
 * installs it as the proxy's invocation handler. Per call, getRequestRecord resolves the verb and
 * path, the base URL and the content type. It also records which argument index feeds each path,
 * query, body and header name. The adapters then consume that record.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.annotation.method.ContentType;
import cn.seldarex.relaxhttp.annotation.method.DisableBaseUrl;
import cn.seldarex.relaxhttp.annotation.method.request.DELETE;
import cn.seldarex.relaxhttp.annotation.method.request.GET;
import cn.seldarex.relaxhttp.annotation.method.request.POST;
import cn.seldarex.relaxhttp.annotation.method.request.PUT;
import cn.seldarex.relaxhttp.annotation.parameter.Body;
import cn.seldarex.relaxhttp.annotation.parameter.Header;
import cn.seldarex.relaxhttp.annotation.parameter.Path;
import cn.seldarex.relaxhttp.annotation.parameter.Query;
import cn.seldarex.relaxhttp.annotation.type.BaseUrl;
import cn.seldarex.relaxhttp.interfaces.API;
import cn.seldarex.relaxhttp.interfaces.RequestRecord;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

/**
 * 默认的请求解析器，读取接口上的注解并创建接口的代理
 */
public class DefaultRequestResolver extends RequestResolver {

    @SuppressWarnings("unchecked")
    public static <T extends API> T create(Class<T> apiClass){
        DefaultRequestResolver resolver=new DefaultRequestResolver();
        resolver.setOkHttpClient(new OkHttpClient());
        resolver.setRequestAdapter(new DefaultRequestAdapter());
        resolver.setResultAdapter(new DefaultResultAdapter());
        BaseUrl baseUrl=apiClass.getAnnotation(BaseUrl.class);
        if(baseUrl!=null){
            resolver.setBaseUrl(baseUrl.value());
        }
        ContentType contentType=apiClass.getAnnotation(ContentType.class);
        if(contentType!=null){
            resolver.setContentType(contentType.value());
        }
        // The resolver serves as the proxy's invocation handler, and the proxy is defined in the
        // interface's own class loader.
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(),new Class<?>[]{apiClass},resolver);
    }

    @Override
    public RequestRecord getRequestRecord(Method method,Object[] args){
        DefaultRequestRecord requestRecord=new DefaultRequestRecord();
        requestRecord.setRequestMethodAndPath(getRequestMethodAndPath(method));
        if(method.isAnnotationPresent(DisableBaseUrl.class)){
            // An empty base URL makes the path the whole URL, as with @GET("{url}") and a full URL
            // argument.
            requestRecord.baseUrl="";
        }else{
            BaseUrl baseUrl=method.getAnnotation(BaseUrl.class);
            // A method-level @BaseUrl wins over the resolver's base URL. That value is read at
            // call time, so a setBaseUrl after create still applies.
            requestRecord.baseUrl=baseUrl!=null?baseUrl.value():getBaseUrl();
        }
        ContentType contentType=method.getAnnotation(ContentType.class);
        String type=contentType!=null?contentType.value():getContentType();
        // A null or empty type leaves the record's own content type in place.
        if(type!=null&&!type.isEmpty()){
            requestRecord.contentType=type;
        }
        Annotation[][] parameterAnnotations=method.getParameterAnnotations();
        for(int i=0;i<parameterAnnotations.length;i++){
            // A parameter with several annotations is recorded in each matching map, and a
            // repeated name keeps the index put last.
            for(Annotation annotation:parameterAnnotations[i]){
                if(annotation instanceof Path){
                    requestRecord.pathParameters.put(((Path)annotation).value(),i);
                }else if(annotation instanceof Query){
                    requestRecord.queryParameters.put(((Query)annotation).value(),i);
                }else if(annotation instanceof Body){
                    requestRecord.bodyParameters.put(((Body)annotation).value(),i);
                }else if(annotation instanceof Header){
                    requestRecord.headerParameters.put(((Header)annotation).value(),i);
                }
            }
        }
        return requestRecord;
    }

    private static RequestMethodAndPath getRequestMethodAndPath(Method method){
        // The annotations are checked in the order GET, POST, PUT, DELETE, so the first one
        // present wins; the result is null when none is present.
        if(method.isAnnotationPresent(GET.class)){
            return new RequestMethodAndPath(DefaultRequestRecord.METHOD_GET,method.getAnnotation(GET.class).value());
        }
        if(method.isAnnotationPresent(POST.class)){
            return new RequestMethodAndPath(DefaultRequestRecord.METHOD_POST,method.getAnnotation(POST.class).value());
        }
        if(method.isAnnotationPresent(PUT.class)){
            return new RequestMethodAndPath(DefaultRequestRecord.METHOD_PUT,method.getAnnotation(PUT.class).value());
        }
        if(method.isAnnotationPresent(DELETE.class)){
            return new RequestMethodAndPath(DefaultRequestRecord.METHOD_DELETE,method.getAnnotation(DELETE.class).value());
        }
        return null;
    }

}
