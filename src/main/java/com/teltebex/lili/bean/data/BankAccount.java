/*
 * A serializable bank card model for display. Its getters build label strings from bankNo,
 * bankName and the limit fields, and getIconDrawableId picks a logo resource by matching part of
 * the bank name. isChecked carries the list-selection state. getBankPrompt, getBankAccountInfo and
 * getIconDrawableId expect bankNo or bankName to be non-null.
 */
package com.teltebex.lili.bean.data;

import com.weidriving.henghe.R;

import java.io.Serializable;

public class BankAccount implements Serializable {
	// 银行卡号
	public String bankNo;
	
	// 银行名字
	public String bankName;
	
	// 银行卡余额
	public String bankLimit = "1680.00";
	
	//银行卡单日交易额
	public String bankDayLimit = "5000.00";
	
	// 银行卡提示信息
	public String bankPrompt = "";
	
	// 当前圆点是否选中
	private boolean isChecked;
	
	// 当前银行卡logo icon资源id
	public int bankIconResId = 0;
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	// 获取银行账户信息
	public String getBankAccountInfo(){
		// Takes the last four characters of bankNo, so a card ending 5678 at bank X gives "X
		// (5678)". A bankNo shorter than four characters makes substring throw.
		return bankName + " (" + bankNo.substring(bankNo.length()-4, bankNo.length()) + ")";
	}
	
	public String getBankPrompt(){
		// Builds the default prompt only while bankPrompt is empty and stores it, so later calls
		// return the stored text even if bankNo changes.
		if(bankPrompt.equals("")){
			bankPrompt = "储存卡" + "    " + bankNo.substring(bankNo.length()-4, bankNo.length());
		}
		return bankPrompt;
	}
	
	// 获取银行账户余额
	public String getBankLimitInfo(){
		return "当前余额" + bankLimit + "元";
	}
	
	// 获取银行账户单日交易额限定
	public String getBankDayLimitInfo(){
		return "单日交易额限" + bankDayLimit + "元";
	}
	
	// 获取银行logo
	public int getIconDrawableId(){
		// The first match wins and is also stored in bankIconResId. Any name that matches none of
		// them gets the generic bank icon.
		if(bankName.contains("中国工商")){
			this.bankIconResId = R.drawable.ic_bank_china_gongshang;
		}else if(bankName.contains("建设银行")){
			this.bankIconResId = R.drawable.ic_bank_jianshe;
		}else if(bankName.contains("交通银行")){
			this.bankIconResId = R.drawable.ic_bank_jiaotong;
		}else if(bankName.contains("农业银行")){
			this.bankIconResId = R.drawable.ic_bank_longye;
		}else if(bankName.contains("浦东发展银行")){
			this.bankIconResId = R.drawable.ic_bank_shanghaipufa;
		}else if(bankName.contains("兴业银行")){
			this.bankIconResId = R.drawable.ic_bank_xinye;
		}else if(bankName.contains("中国民生银行")){
			this.bankIconResId = R.drawable.ic_bank_china_mingsheng;
		}else if(bankName.contains("中信银行")){
			this.bankIconResId = R.drawable.ic_bank_zhongxin;
		}else if(bankName.contains("中国邮政")){
			this.bankIconResId = R.drawable.ic_bank_china_youzheng;
		}else if(bankName.contains("添加银行卡")) {
			this.bankIconResId = R.drawable.icon_add;
		}else{
			this.bankIconResId = R.drawable.ic_bank_china;
		}
		return this.bankIconResId;
	}
}
