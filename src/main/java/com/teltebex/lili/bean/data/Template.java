/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * 课程模板
 */
public class Template implements Serializable {

    private static final long serialVersionUID = 6105736094421876211L;
}
