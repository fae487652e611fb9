/*
 * Plan-list response carrying three lists of the same element type T: data, cdata and ddata.
 */
package com.teltebex.lili.bean.response;

import java.util.ArrayList;

public class NewPlanListResponse<T> extends BaseResponse {
    private static final long serialVersionUID = -4221785742258508634L;
    public ArrayList<T> data;
    public ArrayList<T> cdata;
    public ArrayList<T> ddata;
}
