package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed default changes whenever the class shape
 * changes, and older serialized data stops reading.
 */
public class DepositData implements Serializable{
	
	public String id;
	
	public String bankName;//银行名称
	
	public String bankCard;//提现卡号
	
	public String cardName;//提现人
	
	public String money;//提现金额
	
	public String applyTime;//申请时间
	
	public String remark;//备注信息

	public String checkRemark;
	
	public String waterid;
	
	public String userId;//用户id
	
	public String verifyId;//审核操作人id
	
	public String type;//审核状态0审核中，1审核通过，2审核不通过，3客户提交受理，4打款，5打款失败
	
	public String checkTime;//审核时间戳，毫秒
	
	public String userType;//用户类型  0学员 1教练 2 机构

	public String checker;//审核人
	
	public String checkStatus;//审核状态
}
