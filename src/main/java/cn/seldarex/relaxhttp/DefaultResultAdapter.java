/*
 * Converts an OkHttp response into the proxied method's return value: the Response itself,
 * nothing, the raw body text, or a Gson-parsed object.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.interfaces.adapter.ResultAdapter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 默认的结果适配器，将 response 转换为 String 或由 json 解析出的对象
 */
public class DefaultResultAdapter implements ResultAdapter {

    private static final Gson GSON=new Gson();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T onConvert(Response response,Class<T> returnClass,Type genericType) throws IOException{
        if(returnClass==Response.class){
            return (T)response;
        }
        // string() 读完后会关闭 body
        String text=response.body().string();
        // The body is read even for void methods, so the response is drained before null is
        // returned.
        if(returnClass==void.class||returnClass==Void.class){
            return null;
        }
        if(returnClass==String.class){
            return (T)text;
        }
        // Passing genericType keeps type arguments, so List<User> yields User elements.
        return GSON.fromJson(text,genericType);
    }

}
