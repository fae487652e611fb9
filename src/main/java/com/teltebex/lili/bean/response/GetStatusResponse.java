package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.StatusData;
import com.teltebex.lili.bean.data.WaitData;

public class GetStatusResponse extends BaseResponse {

    /**
     * 观察期信息；    wait {}
     * @title 观察期信息
     * @require N
     * @key waitText 观察期内做了多少约课单，照样收款金额的增加，等待排名的教练
     * @key leftTime 剩余时间
     * @key waitNum 等待的订单数
     * @key scen 场景
     * @key doneNum 完成的单数
     * 教练状态
     * @title 教练状态
     * @require T
     * @key scene 500: 观察期   200：正常
     * @key doDate 观察期时的倒数时间，场景:500
     状态
     * @title 状态语
     * @require T
     * @key desc 转正倒数时间，亲努力开始打单长于意料外
     * @key regisTime 观察期倒数时间
     *
     */
    private static final long serialVersionUID = -4221785742258508634L;
    public StatusData   data;
    /**
     * wait sits beside data at the top level, not inside it; marked optional above, so it may be
     * null.
     */
    public WaitData     wait;
}
