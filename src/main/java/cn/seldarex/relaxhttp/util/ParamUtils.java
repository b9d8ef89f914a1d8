/*
 * Appends form-encoded query parameters to a URL and skips null values.
 */
package cn.seldarex.relaxhttp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求参数工具类，将参数拼接到 url 上
 */
public class ParamUtils {

    public static String addParam(String url,Map<String,Object> params){
        StringBuilder query=new StringBuilder();
        for(Map.Entry<String,Object> entry:params.entrySet()){
            if(entry.getValue()==null){
                continue;
            }
            if(query.length()>0){
                query.append("&");
            }
            query.append(encode(entry.getKey())).append("=").append(encode(entry.getValue().toString()));
        }
        if(query.length()==0){
            return url;
        }
        return url+(url.contains("?")?"&":"?")+query;
    }

    private static String encode(String text){
        try{
            return URLEncoder.encode(text,"UTF-8");
        }catch(UnsupportedEncodingException e){
            // Every Java platform must support UTF-8, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

}
