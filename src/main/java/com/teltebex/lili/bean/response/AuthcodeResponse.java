/*
 * Response whose data wraps a single authcode string from the server.
 */
package com.teltebex.lili.bean.response;

public class AuthcodeResponse extends BaseResponse {

    public AuthcodeData data;

    public class AuthcodeData {
        public String authcode;
    }
}
