/*
 * Public-field holder for an author's status, numeric id and user code.
 */
package com.live.common.bean.usercenter.response;

public class AuthorInnerResponse {
    public int status;
    public int id;
    public String userCode;

}
