/*
 * Server response whose data field holds one WechatStudentInfo, on top of BaseResponse.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.WechatStudentInfo;

public class WechatStudentDetailResponse extends BaseResponse {
    public WechatStudentInfo data;

}
