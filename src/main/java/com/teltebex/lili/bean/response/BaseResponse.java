/*
 * Shared base of the response classes, holding the status code and message that every reply
 * carries.
 */
package com.teltebex.lili.bean.response;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    /**
	 * serialVersionUID是类标识{@value}
	 */
	private static final long serialVersionUID = 3673791133686070684L;
	public String code;      // "0"代表成功，非"0"代表失败。
	public String msgInfo;    // 参照code，当code为“0”，即请求成功时，值为空；非“0”，可以用来提示用户。
    
    /**
     * Calls equals on the literal, so a null code returns false instead of throwing; "00" also
     * fails.
     */
    public boolean isResponseSuccess() {
    	return "0".equals(code);
    }
}
