/*
 * Pairs a method name with a request path so setRequestMethodAndPath can take both as one object.
 */
package cn.seldarex.relaxhttp;

public class RequestMethodAndPath {

    public String requestMethod;
    public String requestPath;

    public RequestMethodAndPath(String requestMethod, String requestPath) {
        this.requestMethod = requestMethod;
        this.requestPath = requestPath;
    }
}
