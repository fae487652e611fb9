/*
 * Plain holder of a coach account's money, performance and coach id.
 */
package com.teltebex.lili.bean.data;

/**
 * 教练 账户信息实体类
 * 
 */
public class AccountData {

	public long money;

	public long performance;

	public String coachId;
}
