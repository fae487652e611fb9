/*
 * Adds an int type to the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class BaseTypeBean extends BaseCoachBean {
    public int type;
}
