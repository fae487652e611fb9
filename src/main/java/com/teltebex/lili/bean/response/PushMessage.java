/*
 * Holds a push payload, an operate code, an order id and a stamp, all as strings, together with
 * the known operate codes as String constants. The codes fall into groups: 101 to 110 for order
 * arrival, cancellation and lesson timing; 113 to 120 for registration results, student replies
 * and new enrollments; 301 and 401 for payment and new orders; 404 for a ban; and 901 for a
 * broadcast the app raises itself.
 */
package com.teltebex.lili.bean.response;

import java.io.Serializable;

/**
 * 推送信息解析类
 */
public class PushMessage implements Serializable {

    private static final long serialVersionUID = -7611778294924128018L;

    /**
     * Compare this with the OP_ constants using equals, since both are Strings and == would test
     * identity.
     */
    public String             operate;
    public String             orderId;
    /**
     * Kept as text like the other fields; nothing here parses it.
     */
    public String             jpushStamp;

    /**
     * 操作码：101-新订单到来 102-快速接单完成，非快速接单则不会有此推送 103-此订单被取消
     */
    public static final String OP_ORDER_COME = "101";

    /**
     * 操作码：101-新订单到来 102-快速接单完成，非快速接单则不会有此推送 103-此订单被取消
     */
    public static final String OP_ORDER_COME_ME = "102";

    /**
     * 操作码：101-新订单到来 102-快速接单完成，非快速接单则不会有此推送 103-此订单被取消
     */
    public static final String OP_ORDER_CANCLE = "103";

    /**
     * 操作码：104-距离上课提前15分钟 105-上课 106-下课
     */
    public static final String OP_TIME_LESSON_UP_15 = "104";
    /**
     * 操作码：105-上课
     */
    public static final String OP_TIME_LESSON_UP = "105";
    /**
     * 操作码：106-下课
     */
    public static final String OP_TIME_LESSON_DOWN = "106";
    /**
     * 操作码：107-距离上课提前75分钟
     */
    public static final String OP_TIME_LESSON_UP_75 = "107";

    /**
     * 操作码：108-系统超时取消，未及时接单
     */
    public static final String OP_SYSTEM_CANCLE = "108";

    /**
     * 操作码：109-距离上课提前75分钟
     */
    public static final String OP_DATE_NO_75 = "109";
    /**
     * 操作码：110-距离上课提前15分钟
     */
    public static final String OP_DATE_NO_15 = "110";

    /**
     * 操作码：120-新的报名
     */
    public static final String OP_NEW_ENROLL = "120";
    /**
     * 操作码：113-注册认证信息审核成功
     */
    public static final String OP_REGIS_SUCCESS = "113";
    /**
     * 操作码：114-注册认证信息审核失败
     */
    public static final String OP_REGIS_FAIL = "114";
    /**
     * 操作码：404-账号封禁
     */
    public static final String OP_BAN = "404";
    /**
     * 操作码：301-订单支付
     */
    public static final String OP_ORDER_PAY = "301";

    /**
     * 操作码：401-有新订单
     */
    public static final String OP_ORDER_NEW = "401";

    /**
     * 操作码：450
     */
    public static final String OP_EP_DELAY = "450";
    /**
     * 操作码：451
     */
    public static final String OP_EP_CLOSE = "451";

    /**
     * 操作码：115-学员接受课程
     */
    public static final String OP_WECHAT_ACCEPT_CLASS = "115";
    /**
     * 操作码：116-学员拒绝课程
     */
    public static final String OP_WECHAT_REJECT_CLASS = "116";
    /**
     * 操作码：117-学员取消课程
     */
    public static final String OP_WECHAT_CANCEL_CLASS = "117";

    /**
     * 操作码：118-学员全部接受课程
     */
    public static final String OP_WECHAT_ALL_ACCEPT_CLASS = "118";

    /**
     * 操作码：119-学员部分接受课程
     */
    public static final String OP_WECHAT_PART_ACCEPT_CLASS = "119";

    /**
     * 自行设置的广播
     */
    public static final String OP_BROADCAST = "901";

}
