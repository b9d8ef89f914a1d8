/*
 * Exercises the whole proxy path end to end. Each test calls a method of an annotated interface,
 * the request goes to a local MockWebServer, and the test inspects what was sent and what the
 * method returned. The JUnit rule starts the server before each test and shuts it down after.
 * setUp creates the proxy and points its base URL at the server. Responses are queued with reply
 * and served in order, and takeRequest yields requests in the order they arrived.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.annotation.method.ContentType;
import cn.seldarex.relaxhttp.annotation.method.DisableBaseUrl;
import cn.seldarex.relaxhttp.annotation.method.ResultType;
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

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 通过代理接口向本机的 MockWebServer 发送请求的测试
 */
public class DefaultRequestResolverTest {

    /**
     * Plain Gson target with public fields; it is also serialized as a whole body.
     */
    public static class User {
        public int id;
        public String name;
    }

    /**
     * The reserved .invalid hosts do not resolve, so requests aimed here reach the test server
     * only through setUp's override or an HTTP proxy.
     */
    @BaseUrl("http://interface.invalid")
    public interface UserApi extends API {

        @GET("/users/{id}")
        User user(@Path("id") int id,@Query("q") String q);

        @GET("/users")
        List<User> users();

        @POST("/users")
        String create(@Body("name") String name,@Query("age") Integer age);

        @ContentType(DefaultRequestRecord.MEDIA_TYPE_JSON)
        @PUT("/users/{id}")
        void update(@Path("id") int id,@Body User user);

        @ContentType(DefaultRequestRecord.MEDIA_TYPE_XML)
        @POST("/xml")
        String xml(@Body String xml);

        @ContentType(DefaultRequestRecord.MEDIA_TYPE_MULTIPART)
        @POST("/upload")
        String upload(@Body("file") File file,@Body("note") String note);

        @DELETE("/users/{id}")
        Response delete(@Path("id") int id);

        @GET("/me")
        String me(@Header("Authorization") String token);

        @BaseUrl("http://method.invalid")
        @GET("/users")
        String fromMethodBaseUrl();

        @DisableBaseUrl
        @GET("{url}")
        String whole(@Path("url") String url);

        @ResultType(User.class)
        @GET("/users/1")
        Object typed();
    }

    @ContentType(DefaultRequestRecord.MEDIA_TYPE_JSON)
    public interface JsonApi extends API {

        @POST("/users")
        String create(@Body("name") String name,@Body("age") int age);
    }

    @Rule
    public final MockWebServer server=new MockWebServer();

    private UserApi api;

    @Before
    public void setUp(){
        // setBaseUrl replaces the interface's @BaseUrl for this proxy only.
        api=DefaultRequestResolver.create(UserApi.class);
        api.getRequestResolver().setBaseUrl(baseUrl());
    }

    private String baseUrl(){
        String url=server.url("/").toString();
        // server.url("/") ends with a slash, which is dropped so that "/users" paths don't produce
        // "//users".
        return url.substring(0,url.length()-1);
    }

    private void reply(String body){
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void getWithPathAndQueryParsesObjectAndList() throws Exception{
        reply("{\"id\":7,\"name\":\"Ann\"}");
        // Both replies are queued up front and are consumed first by user and then by users.
        reply("[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]");
        assertEquals("Ann",api.user(7,"x y").name);
        RecordedRequest request=server.takeRequest();
        assertEquals("GET",request.getMethod());
        // The space in the query value is form-encoded as +.
        assertEquals("/users/7?q=x+y",request.getPath());
        List<User> users=api.users();
        // The List<User> return type reaches Gson with its element type, so the items are User
        // objects.
        assertEquals("b",users.get(1).name);
    }

    @Test
    public void postSendsDefaultFormFromBodyAndQueryLeavingOutNull() throws Exception{
        reply("created");
        assertEquals("created",api.create("A&B",30));
        RecordedRequest request=server.takeRequest();
        // For POST the @Query age is not in the URL; it is sent in the form body along with name.
        assertEquals("/users",request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith(DefaultRequestRecord.MEDIA_TYPE_FORM));
        String body=request.getBody().readUtf8();
        assertTrue(body,body.contains("name=A%26B")&&body.contains("age=30"));
        reply("");
        api.create("x",null);
        // A null argument is left out of the form entirely.
        assertEquals("name=x",server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void jsonAndXmlBodies() throws Exception{
        reply("");
        reply("");
        reply("ok");
        JsonApi jsonApi=DefaultRequestResolver.create(JsonApi.class);
        jsonApi.getRequestResolver().setBaseUrl(baseUrl());
        jsonApi.create("Ann",30);
        RecordedRequest request=server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith(DefaultRequestRecord.MEDIA_TYPE_JSON));
        // The bodies are compared as parsed JSON, so the order of the two fields doesn't matter.
        assertEquals(JsonParser.parseString("{\"name\":\"Ann\",\"age\":30}"),JsonParser.parseString(request.getBody().readUtf8()));
        User user=new User();
        user.id=5;
        user.name="Bob";
        api.update(5,user);
        request=server.takeRequest();
        assertEquals("PUT /users/5",request.getMethod()+" "+request.getPath());
        // The unnamed @Body User forms the whole body, serialized by Gson.
        assertEquals("{\"id\":5,\"name\":\"Bob\"}",request.getBody().readUtf8());
        assertEquals("ok",api.xml("<a>1</a>"));
        request=server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith(DefaultRequestRecord.MEDIA_TYPE_XML));
        // A String whole body is sent as is, under the XML content type.
        assertEquals("<a>1</a>",request.getBody().readUtf8());
    }

    @Test
    public void multipartSendsFileAndText() throws Exception{
        File file=File.createTempFile("upload",".txt");
        // The scratch file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(),"file content".getBytes("UTF-8"));
        reply("ok");
        api.upload(file,"a note");
        RecordedRequest request=server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith(DefaultRequestRecord.MEDIA_TYPE_MULTIPART));
        String body=request.getBody().readUtf8();
        // The file part carries the temp file's name as its filename and the file's bytes as its
        // content.
        assertTrue(body,body.contains("name=\"file\"; filename=\""+file.getName()+"\"")&&body.contains("file content"));
        assertTrue(body,body.contains("name=\"note\"")&&body.contains("a note"));
    }

    @Test
    public void deleteReturnsResponseUnread() throws Exception{
        server.enqueue(new MockResponse().setResponseCode(202).setBody("gone"));
        // A Response return type comes back unread, so the test reads it itself and closes it with
        // try-with-resources.
        try(Response response=api.delete(3)){
            assertEquals(202,response.code());
            assertEquals("gone",response.body().string());
        }
        RecordedRequest request=server.takeRequest();
        assertEquals("DELETE /users/3",request.getMethod()+" "+request.getPath());
    }

    @Test
    public void headersAreSentAndNullOnesLeftOut() throws Exception{
        reply("");
        reply("");
        api.me("Bearer t");
        assertEquals("Bearer t",server.takeRequest().getHeader("Authorization"));
        api.me(null);
        // A null token means no Authorization header is added.
        assertNull(server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void methodBaseUrlOverridesInterfaceAndDisableBaseUrlTakesWholeUrl() throws Exception{
        // 以 MockWebServer 为代理，记录请求的目标主机，不解析 .invalid 域名
        UserApi proxied=DefaultRequestResolver.create(UserApi.class);
        // With MockWebServer acting as HTTP proxy, requests to the .invalid hosts still arrive,
        // and their Host header shows which base URL was used. proxied keeps the interface's base
        // URL because setBaseUrl is never called on it.
        proxied.getRequestResolver().setOkHttpClient(new OkHttpClient.Builder().proxy(server.toProxyAddress()).build());
        reply("");
        reply("");
        reply("whole");
        proxied.users();
        assertEquals("interface.invalid",server.takeRequest().getHeader("Host"));
        proxied.fromMethodBaseUrl();
        assertEquals("method.invalid",server.takeRequest().getHeader("Host"));
        // @DisableBaseUrl makes the full server URL passed as {url} the whole request URL, query
        // included.
        assertEquals("whole",api.whole(server.url("/full?a=1").toString()));
        assertEquals("/full?a=1",server.takeRequest().getPath());
    }

    @Test
    public void resultTypeReplacesReturnType() throws Exception{
        reply("{\"id\":1,\"name\":\"Ann\"}");
        // @ResultType(User.class) makes the declared Object return come back as a User.
        Object typed=api.typed();
        assertTrue(typed instanceof User);
        assertEquals("Ann",((User)typed).name);
    }

    @Test
    public void getRequestResolverSendsNothing(){
        assertSame(DefaultRequestResolver.class,api.getRequestResolver().getClass());
        // Calling getRequestResolver on the proxy returns its resolver without sending any
        // request.
        assertEquals(0,server.getRequestCount());
    }

}
