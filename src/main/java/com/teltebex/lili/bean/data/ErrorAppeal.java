/*
 * Serializable holder that pairs an id and item name with a mutable checked flag.
 */
package com.teltebex.lili.bean.data;

import java.io.Serializable;

public class ErrorAppeal implements Serializable {
    private static final long serialVersionUID = 456015798077902138L;
    public int id;
    public String itemName;
    public boolean isChecked;
}
