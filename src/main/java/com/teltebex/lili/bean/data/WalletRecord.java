/*
 * Serializable public-field record of a coach's dated course performance entry.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class WalletRecord implements Serializable {
	public String id;
	public String coachId;
	public String course;
	public long date;
	public int performance;
}
