/*
 * Runs a self-contained demo. A JDK HttpServer on a free loopback port echoes each request back as
 * JSON. A proxied EchoApi then sends it a GET and a POST and prints the parsed echoes. The server
 * is started before the proxy is pointed at its port, and it is stopped in finally even if a call
 * fails.
 */
package cn.seldarex.relaxhttp;

import cn.seldarex.relaxhttp.annotation.method.request.GET;
import cn.seldarex.relaxhttp.annotation.method.request.POST;
import cn.seldarex.relaxhttp.annotation.parameter.Body;
import cn.seldarex.relaxhttp.annotation.parameter.Path;
import cn.seldarex.relaxhttp.annotation.parameter.Query;
import cn.seldarex.relaxhttp.interfaces.API;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * 示例：在本机启动一个回显请求的 HttpServer，再通过注解接口向它发送 GET 和 POST 请求
 */
public class Example {

    /**
     * 服务器收到的请求
     */
    public static class Echo {
        public String method;
        public String uri;
        public String body;

        @Override
        public String toString(){
            return method+" "+uri+" body="+body;
        }
    }

    public interface EchoApi extends API {

        @GET("/users/{id}")
        Echo getUser(@Path("id") int id,@Query("fields") String fields);

        @POST("/users")
        Echo createUser(@Body("name") String name,@Body("city") String city);
    }

    public static void main(String[] args) throws Exception{
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        server.createContext("/",exchange->{
            Echo echo=new Echo();
            echo.method=exchange.getRequestMethod();
            echo.uri=exchange.getRequestURI().toString();
            ByteArrayOutputStream body=new ByteArrayOutputStream();
            try(InputStream in=exchange.getRequestBody()){
                byte[] buffer=new byte[4096];
                // Reads the request body 4096 bytes at a time until the end of the stream.
                for(int n;(n=in.read(buffer))!=-1;){
                    body.write(buffer,0,n);
                }
            }
            echo.body=body.toString("UTF-8");
            byte[] reply=new Gson().toJson(echo).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type","application/json");
            // The reply's byte length is known in advance, so it is sent as a fixed-length
            // response.
            exchange.sendResponseHeaders(200,reply.length);
            try(OutputStream out=exchange.getResponseBody()){
                out.write(reply);
            }
        });
        server.start();
        try{
            EchoApi api=DefaultRequestResolver.create(EchoApi.class);
            api.getRequestResolver().setBaseUrl("http://127.0.0.1:"+server.getAddress().getPort());
            // The comma in "name,city" is form-encoded, so the echoed URI is
            // /users/42?fields=name%2Ccity.
            System.out.println("GET  -> "+api.getUser(42,"name,city"));
            // Both @Body values go into a form body such as name=Ann&city=New+York, with the space
            // encoded as +.
            System.out.println("POST -> "+api.createUser("Ann","New York"));
        }finally{
            server.stop(0);
        }
    }

}
