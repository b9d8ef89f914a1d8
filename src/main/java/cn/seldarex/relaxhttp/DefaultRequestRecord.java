/*
 * Holds what is needed to build one call's URL: base URL, path, method name, content type, and
 * four maps from parameter name to position in the call's argument array. getRequestUrl fills
 * {name} placeholders from those positions and, for GET, appends query values. getRealParamMap
 * turns any name-to-index map into name-to-value.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.interfaces.RequestRecord;
import cn.seldarex.relaxhttp.util.ParamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 请求记录者默认的记录对象
 */
public class DefaultRequestRecord implements RequestRecord {

    public static final String METHOD_GET="GET";
    public static final String METHOD_POST="POST";
    public static final String METHOD_PUT="PUT";
    public static final String METHOD_DELETE="DELETE";

    public static final String MEDIA_TYPE_XML="text/xml";
    public static final String MEDIA_TYPE_JSON="application/json";
    public static final String MEDIA_TYPE_MULTIPART="multipart/form-data";
    public static final String MEDIA_TYPE_FORM="application/x-www-form-urlencoded";

    public String baseUrl;

    public String requestPath;
    /**
     * Form encoding unless a caller overrides it.
     */
    public String contentType=MEDIA_TYPE_FORM;

    public String requestMethod;
    /**
     * Each map stores parameter name to index into the args array; an index past the array's end
     * throws when the URL is built.
     */
    public Map<String, Integer> pathParameters=new HashMap<>();
    public Map<String,Integer> bodyParameters=new HashMap<>();
    public Map<String,Integer> queryParameters=new HashMap<>();
    public Map<String,Integer> headerParameters=new HashMap<>();


    public void setRequestMethodAndPath(String requestMethod,String requestPath){
        this.requestPath=requestPath;
        this.requestMethod=requestMethod;
    }

    public void setRequestMethodAndPath(RequestMethodAndPath requestMethodAndPath){
        this.setRequestMethodAndPath(requestMethodAndPath.requestMethod,requestMethodAndPath.requestPath);
    }

    @Override
    public String getRequestUrl(Object[] args) {
        String requestUrl = baseUrl + requestPath;
        Set<String> keys = pathParameters.keySet();
        for (String key : keys) {
            String pathName = "{" + key + "}";
            if(requestUrl.indexOf(pathName)==-1){
                continue;
            }
            Integer index = pathParameters.get(key);
            // The argument at this index must be non-null, since toString is called on it.
            String value=args[index].toString();
            requestUrl=requestUrl.replace(pathName,value);
        }
        // Query values are appended here only for GET, matched ignoring case; other methods leave
        // queryParameters to whoever builds the request body.
        if(requestMethod.equalsIgnoreCase(METHOD_GET)){
            requestUrl= ParamUtils.addParam(requestUrl,getRealParamMap(queryParameters,args));
        }
        return requestUrl;
    }

    /**
     * 将map转化成实际的请求参数
     */
    public static Map<String,Object> getRealParamMap(Map<String,Integer> map,Object[] args){
        // Values are placed by reference and may be null: {page=1} with args ["x",3] gives
        // {page=3}.
        Map<String,Object> result=new HashMap<>();
        Set<String> keySet = map.keySet();
        for(String key:keySet){
            Integer index = map.get(key);
            result.put(key,args[index]);
        }
        return result;
    }

}
