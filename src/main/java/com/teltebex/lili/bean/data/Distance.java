/*
 * Serializable pair of an integer distance and its display name. The only constructor sets both.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class Distance implements Serializable{

	private static final long serialVersionUID = -5300039612897566595L;
	public int distance;
	public String distanceName;

	public Distance(int distance,String distanceName){
		this.distance = distance;
		this.distanceName = distanceName;
	}


}
