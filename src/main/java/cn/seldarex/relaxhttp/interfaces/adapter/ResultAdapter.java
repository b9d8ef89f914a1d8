/*
 * Converts an OkHttp response to the requested type; the generic type keeps type arguments, and
 * IOException propagates out of invoke.
 */
package cn.seldarex.relaxhttp.interfaces.adapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * response 结果的适配器，用来将 response 的请求结果转换为指定类型的接口
 */
public interface ResultAdapter {

    public <T> T onConvert(Response response, Class<T> returnClass, Type genericType) throws IOException;

}
