/*
 * Response listing cancellation reasons, each parsed into a CancleReason.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.CancleReason;

import java.util.ArrayList;

public class CancleReasonResponse extends BaseResponse {

    /**
     * {"data":[{"mname":"减少区域时段","id":1,"reason":"啦啦啦啦啦"},{"mname":"减少单量","id":2,"reason":"也是蛮拼的"}],"msgInfo":null,"code":"0"}
     */
    private static final long serialVersionUID = -4940731429225082348L;

    /**
     * Declared here directly instead of through BaseListResponse, although the shape is the same.
     */
    public ArrayList<CancleReason> data;

}
