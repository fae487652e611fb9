package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.Template;

import java.util.ArrayList;

public class TemplateListResponse extends BaseResponse {
    /*   {
           "code": "0",
           "data": [
           {
                     "usage": 0,
                   "classId": 100,
                   "className": "侧方位停车教学",
                   "tempName": "　　1、出车及车辆检查 <br/>　　2、确定车位 <br/>　　3、下"
        },
        "tempNameList":["默认的排序从1进行升序"]*/

    private static final long serialVersionUID = -4221785742258508634L;
    /**
     * Both lists are top-level fields; the sample note says tempNameList sorts ascending from 1.
     */
    public ArrayList<Template> classTempList;
    public ArrayList<Template> tempNameList;
}
