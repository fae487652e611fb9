package com.teltebex.lili.bean.data;

public class BillDetail {
	public String id;
	public String userid; // 用户ID
	public String usertype;//0 学员 1教练 2机构
	public int operatetype; //变动类型： 	1缴纳保证金 2缴纳培训费 3缴纳服务费 4提取培训费 5退回保证金 6退回培训费
//								7冻结保证金 8冻结培训费 9冻结服务费 10扣除车流量提成 101缴纳考试费 102提取考试费 
	public long operatetime;
	/**
	 * Amounts are in fen, so 1234 means 12.34 yuan.
	 */
	public int changevalue; //金额变动 (分)
	public int leftvalue;	//此次变动后的余额
	public String payway;	//支付方式	 //微信，支付宝 ，现金
	public String remark;	
}
