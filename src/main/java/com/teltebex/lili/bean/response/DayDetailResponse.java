package com.teltebex.lili.bean.response;

public class DayDetailResponse extends BaseResponse {

    /**
     * data :
     *  percent int 当日的评价
     * orderNum int 当日的总订单数
     * score int 当日平均排名
     * bonus int 当日奖励
     * money int 当日总学时
     */
    private static final long serialVersionUID = 2146662888814401520L;
    public DayDetailData  data;

    /**
     * Daily statistics, all whole numbers; meanings follow the list above.
     */
    public class DayDetailData {
        public int    percent;
        public int orderNum;
        public int score;
        public int bonus;
        public int money;
    }

}
