/*
 * Fields are public and set directly; cstart and cend are kept as raw long values with no
 * conversion here.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * 排班：场地和上课时间
 */
public class Arrangment implements Serializable {

    private static final long serialVersionUID = -3409921471352318112L;

    public String placeName;
    public long cstart;
    public long cend;
}
