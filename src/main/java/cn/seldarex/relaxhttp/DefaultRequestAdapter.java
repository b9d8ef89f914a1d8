/*
 * Turns a parsed request record plus the call's arguments into an OkHttp Request.Builder.
 * onConvert sets the URL from the record, then onBuildRequestContent adds the headers and picks
 * the method and body. A GET gets no body. Every other method gets one from getRequestBody, which
 * either sends a single whole-body argument or merges the query and body parameters into a JSON,
 * multipart or form body chosen by the record's content type.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.interfaces.RequestRecord;
import cn.seldarex.relaxhttp.interfaces.adapter.RequestAdapter;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 默认的请求适配器，将 DefaultRequestRecord 转化为 okHttp 的 Request
 */
public class DefaultRequestAdapter implements RequestAdapter {

    /**
     * One shared Gson serializes both whole-body objects and JSON parameter maps.
     */
    private static final Gson GSON=new Gson();

    @Override
    public Request.Builder onConvert(RequestRecord requestRecord,Object[] args){
        Request.Builder builder=new Request.Builder().url(requestRecord.getRequestUrl(args));
        return onBuildRequestContent(builder,requestRecord,args);
    }

    @Override
    public Request.Builder onBuildRequestContent(Request.Builder builder,RequestRecord requestRecord,Object[] args){
        DefaultRequestRecord record=(DefaultRequestRecord)requestRecord;
        Map<String,Object> headers=DefaultRequestRecord.getRealParamMap(record.headerParameters,args);
        // Headers whose argument is null are skipped, so a null @Header argument sends no header
        // at all.
        for(Map.Entry<String,Object> header:headers.entrySet()){
            if(header.getValue()!=null){
                builder.addHeader(header.getKey(),header.getValue().toString());
            }
        }
        if(record.requestMethod.equalsIgnoreCase(DefaultRequestRecord.METHOD_GET)){
            return builder.get();
        }
        // Non-GET requests do not carry query values on the URL, so getRequestBody puts them into
        // this body instead.
        return builder.method(record.requestMethod,getRequestBody(record,args));
    }

    /**
     * 由请求体参数和 url 参数（只有 GET 会拼接到 url 上）构建请求体
     */
    private RequestBody getRequestBody(DefaultRequestRecord record,Object[] args){
        // A body parameter stored under the empty name stands for the whole body; when its
        // argument is null the code falls through to the per-name parameters.
        Integer wholeIndex=record.bodyParameters.get("");
        if(wholeIndex!=null&&args[wholeIndex]!=null){
            Object whole=args[wholeIndex];
            // A String is sent verbatim, for example raw XML, and anything else goes out as Gson
            // JSON, e.g. a User with id 5 and name Bob becomes {"id":5,"name":"Bob"}.
            String content=whole instanceof String?(String)whole:GSON.toJson(whole);
            return RequestBody.create(content,MediaType.parse(record.contentType));
        }
        Map<String,Object> params=DefaultRequestRecord.getRealParamMap(record.queryParameters,args);
        // Body values are put after the query values, so a body parameter overrides a query
        // parameter of the same name.
        params.putAll(DefaultRequestRecord.getRealParamMap(record.bodyParameters,args));
        // Null arguments are dropped here, e.g. name "x" with a null age yields the form body
        // name=x.
        params.values().removeIf(Objects::isNull);
        if(DefaultRequestRecord.MEDIA_TYPE_JSON.equals(record.contentType)){
            return RequestBody.create(GSON.toJson(params),MediaType.parse(record.contentType));
        }
        if(DefaultRequestRecord.MEDIA_TYPE_MULTIPART.equals(record.contentType)){
            MultipartBody.Builder multipart=new MultipartBody.Builder().setType(MultipartBody.FORM);
            for(Map.Entry<String,Object> param:params.entrySet()){
                if(param.getValue() instanceof File){
                    File file=(File)param.getValue();
                    multipart.addFormDataPart(param.getKey(),file.getName(),RequestBody.create(file,null));
                }else{
                    multipart.addFormDataPart(param.getKey(),param.getValue().toString());
                }
            }
            return multipart.build();
        }
        // Any other content type, including none at all, falls back to a URL-encoded form.
        FormBody.Builder form=new FormBody.Builder();
        for(Map.Entry<String,Object> param:params.entrySet()){
            form.add(param.getKey(),param.getValue().toString());
        }
        return form.build();
    }

}
