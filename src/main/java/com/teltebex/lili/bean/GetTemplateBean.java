/*
 * Carries a template id string beyond the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class GetTemplateBean  extends BaseCoachBean{

	private static final long serialVersionUID = 2472767347036215811L;
	public String tempId;
}
