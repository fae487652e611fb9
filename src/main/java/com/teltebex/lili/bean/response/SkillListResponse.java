/*
 * Response listing StudentSkill entries together with a subject id and a class hour count.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.StudentSkill;

import java.util.ArrayList;

public class SkillListResponse extends BaseResponse {
    /*   {
           "code": "0",
           "data": [
           {
           "id": 100,
                   "skillName": "侧方位停车教学",
                   "skillIntr": "　　1、出车及车辆检查 <br/>　　2、确定车位 <br/>　　3、下"
        }],
       }*/

    private static final long serialVersionUID = -4221785742258508634L;

    public ArrayList<StudentSkill> data;
    /**
     * Starts as "2" for any instance made through the constructor, and stays "2" unless the reply
     * or a caller sets it.
     */
    public String                  subjectId = "2";
    public int                     classHour;
}
