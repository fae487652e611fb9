/*
 * Holds the home page payload as private fields behind getters, on top of the inherited response.
 * Scalars default to zero and references to null until filled. getCode and setCode work on a code
 * field inherited from BaseResponse. Most fields have a getter and a setter, but coachClass,
 * classList and wechatClass have getters only.
 */
package com.teltebex.lili.bean;

import com.teltebex.lili.bean.data.Arrangment;
import com.teltebex.lili.bean.data.EnrollCard;
import com.teltebex.lili.bean.data.WechatClass;
import com.teltebex.lili.bean.response.BaseResponse;

import java.util.List;

public class HomePageInfo extends BaseResponse {
    private Arrangment coachClass;
	private int wstate;
	private WechatClass wechatClass;

    /**
     * No setter exists for coachClass, so only code that writes the field directly can fill it;
     * otherwise this returns null.
     */
    public Arrangment getCoachClass() {
        return coachClass;
    }

    public int getWaitComment() {
        return waitComment;
    }

    public void setWaitComment(int waitComment) {
        this.waitComment = waitComment;
    }

    private int waitComment;
    private long rstart;


    public long getRstart() {
        return rstart;
    }

    public void setRstart(long rstart) {
        this.rstart = rstart;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    private String studentName;

	public HomePageInfo(){}

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getWstate() {
        return wstate;
    }

    public void setWstate(int wstate) {
        this.wstate = wstate;
    }

    public int getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(int totalAccount) {
        this.totalAccount = totalAccount;
    }

    private int totalAccount;

    /**
     * Returns the stored list itself, not a copy, or null when it was never filled.
     */
    public List<EnrollCard> getClassList() {
        return classList;
    }

    private List<EnrollCard> classList;

    public int getAcceptOrderDis() {
        return acceptOrderDis;
    }

    public void setAcceptOrderDis(int acceptOrderDis) {
        this.acceptOrderDis = acceptOrderDis;
    }

    private int acceptOrderDis ;

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

	private String courses;


	public WechatClass getWechatClass() {
		return wechatClass;
	}
}
