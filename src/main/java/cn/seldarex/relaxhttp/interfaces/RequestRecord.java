/*
 * Builds the full request URL from a call's argument array; DefaultRequestRecord fills path
 * placeholders and, for GET, query values.
 */
package cn.seldarex.relaxhttp.interfaces;

/**
 * 请求记录对象接口
 */
public interface RequestRecord {

    String getRequestUrl(Object[] args);

}
