/*
 * Single-field holder for an income value kept as text.
 */
package com.teltebex.lili.bean.data;

public class CarBack {

	public String income;
}
