/*
 * Checks, without any network, how DefaultRequestRecord.getRequestUrl joins the base URL, path
 * placeholders and query parameters.
 */
package cn.seldarex.relaxhttp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 请求地址拼接的测试
 */
public class DefaultRequestRecordTest {

    private DefaultRequestRecord record(String method,String path){
        DefaultRequestRecord record=new DefaultRequestRecord();
        record.baseUrl="http://h";
        record.setRequestMethodAndPath(new RequestMethodAndPath(method,path));
        return record;
    }

    @Test
    public void pathPlaceholdersAreReplacedAndUnmatchedKeysLeftAlone(){
        // Every occurrence of {id} is replaced, and a path key with no placeholder in the path
        // changes nothing.
        DefaultRequestRecord record=record(DefaultRequestRecord.METHOD_DELETE,"/users/{id}/{id}");
        record.pathParameters.put("id",0);
        record.pathParameters.put("missing",1);
        assertEquals("http://h/users/42/42",record.getRequestUrl(new Object[]{42,null}));
    }

    @Test
    public void getAppendsEncodedQueryAndOthersDoNot(){
        DefaultRequestRecord record=record(DefaultRequestRecord.METHOD_GET,"/s");
        record.queryParameters.put("q",0);
        record.queryParameters.put("skip",1);
        Object[] args={"a b&c",null};
        assertEquals("http://h/s?q=a+b%26c",record.getRequestUrl(args));
        record.requestPath="/s?page=1";
        assertEquals("http://h/s?page=1&q=a+b%26c",record.getRequestUrl(args));
        // Switching to POST drops the query from the URL, because only GET appends query
        // parameters there.
        record.requestMethod=DefaultRequestRecord.METHOD_POST;
        assertEquals("http://h/s?page=1",record.getRequestUrl(args));
    }

}
