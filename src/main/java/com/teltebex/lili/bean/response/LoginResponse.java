/*
 * Login reply whose data carries the coach id, a session token, a reason text and a long
 * reviveTime.
 */
package com.teltebex.lili.bean.response;

public class LoginResponse extends BaseResponse {

    private static final long serialVersionUID = -8428940955613246401L;

    public LoginData          data;

    public class LoginData {
        public String coachId;
        public String token;
        public String reason;
        public long reviveTime;
    }

}
