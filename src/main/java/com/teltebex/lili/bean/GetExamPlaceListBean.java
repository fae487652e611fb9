/*
 * Carries an examkey field preset to a fixed string.
 */
package com.teltebex.lili.bean;

public class GetExamPlaceListBean extends BaseCoachBean{
    public String examkey = "henghe";

}
