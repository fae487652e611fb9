/*
 * Response carrying an upload token string inside a nested data object.
 */
package com.teltebex.lili.bean.response;

public class UpTokenResponse extends BaseResponse {

    /**
     * 上传的token
     */
    public Data data;

    public class Data {
        public String upToken;
    }
}
