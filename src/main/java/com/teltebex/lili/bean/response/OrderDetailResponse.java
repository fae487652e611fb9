/*
 * Describes one order's details (state, car, coach, place, prices, payment and times) as public
 * fields filled from the server reply.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.PlantClass;

import java.util.ArrayList;

/**
 * Extends PlantClass, so an order detail is itself a PlantClass while also holding further
 * PlantClass entries in plantClassList.
 */
public class OrderDetailResponse extends PlantClass {

    private static final long serialVersionUID = -8600531194388718167L;
    /**
     * The codes line up with ORDER_STATE ids, so ORDER_STATE.getName(orderState) yields the label;
     * that enum also defines 10, and 8 maps to the unknown label.
     */
    public int                orderState;         // 订单状态：0,已取消；1,待开课；2,已接单I；3,上课中；4,已完成；5,已连评;
    // 6，学员评价；7,已评价；9,已经拒单
    public String             carId;             // 车ID
    public String             carImg;            // 车照头像
    public String             carName;           // 车名
    public String             carNo;             // 车牌号
    public String             insId;             // 教练ID
    public String             placeId;           // 上课地址id
    public String             payId;             // 支付ID
    /**
     * Example: 12345 here means 123.45 in the main currency unit, so divide by 100 before display.
     */
    public int                payTotal;          // 已收费，单位：分
    public int                priceTotal;        // 订单总价格
    /**
     * Coordinates arrive as strings and must be parsed to numbers before any map or distance use.
     */
    public String             lae;               // 上车地址纬度
    public String             lge;               // 上车地址经度
    /**
     * A string code, so compare it with "1" and the like via equals, not as an int.
     */
    public String             needTrans;         // 是否需要上课地点信息 0无，1接送，2进站，3出站，4接待
    public int                payState;          // 支付状态
    public String             insPrice;          // 每门课每乘教练金额，学时数组以此计算
    public String             coachMobile;       // 教练电话
    public String             coachStar;         // 教练星级
    public String             learnAddr;         // 培训地址（上课地址）
    public String             insName;           // 驾校名字
    public String             coorder;           // 报名订单号
    public String             clzNum;            // 乘数
    public String             coachImg;          // 教练头像
    public String             coachName;         // 教练姓名
    /**
     * pstart and pend are the planned window, and rstart and rend the actual one, all held as long
     * values.
     */
    public long               pend;              // 预计下课时间
    public long               pstart;            // 订单预计开始时间
    public long               rend;              // 真实下课时间
    public long               rstart;            // 真实上课时间(计算用)
    public long               timeLeft;          // 预计时长
    public ArrayList<PlantClass> plantClassList; // 陪练数组
    public String             atime;             // 教练开始接单时间
    public String             transName;         // 接机（站）地址
    public String             transState;        // 接送状态0未上传，1上传
    public String             stuAddr;           // 学员取车地址
    public String             unitPrice;         // 单价
    /**
     * An int code, unlike needTrans and transState, which are strings.
     */
    public int                otype;             // 订单类型 0快单，1约单
    
    /**
     * @title 顺路接送费用
     * @require T
     * @key transPrice 
     */
    public int                transPrice;
}
