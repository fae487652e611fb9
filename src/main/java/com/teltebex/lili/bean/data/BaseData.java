/*
 * Read-only serializable holder filled by Gson through its private fields; a key with no stored
 * entry gives a null value and an mtime of 0.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

/**
 * 基础数据：一个键的值和修改时间
 */
public class BaseData implements Serializable {

    private static final long serialVersionUID = 5507412983720938164L;

    private String value;
    private long mtime;

    public String getValue() {
        return value;
    }

    public long getMtime() {
        return mtime;
    }
}
