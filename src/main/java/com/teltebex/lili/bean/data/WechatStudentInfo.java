/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * 微信学员详情
 */
public class WechatStudentInfo implements Serializable {

    private static final long serialVersionUID = -1873390515529641033L;
}
