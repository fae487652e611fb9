/*
 * Carries an agreement field preset to the string "1".
 */
package com.teltebex.lili.bean;

public class PostAgreement extends BaseCoachBean {
	private static final long serialVersionUID = -2933362485720816708L;

	public String agreement ="1";


}
