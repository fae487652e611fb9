/*
 * Adds to the paging fields a state that starts empty and a carmodel preset to "1".
 */
package com.teltebex.lili.bean;

public class GetExamPlaceOrder extends BaseListsBean {
    private static final long serialVersionUID = 16887369906355L;

    public String state ="";
    public String carmodel ="1";
}
