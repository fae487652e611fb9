/*
 * Holds int codes for each stage of a driving-school enrollment, grouped by hundreds per phase.
 */
package com.teltebex.lili.bean.enums;

/**
 * Codes 0 to 6 cover sign-up, payment, user info and paperwork; theory is 101 and 201, subjects
 * one to four use x01 for the queue and x02 for training in the 300s, 400s, 600s and 700s,
 * long-distance training is 501 and the end is 801.
 */
public class EnrollStep {
    /**
     * Not started; distinct from 1, which marks a begun enrollment.
     */
    public static final int PROG_STAGE_ENROLL_NOT_BEGIN = 0; // 未开始

    //   #  开始
    public static final int PROG_STAGE_BEGIN_DELAY = -1;  // 没网络
    /**
     * -1 marks a begun enrollment held back by lack of network, so it is numerically below every
     * other stage code.
     */
    public static final int PROG_STAGE_BEGIN = 1;  // 开始

    //   #  交费
    public static final int PROG_STAGE_PAY = 2;

    //   #  用户信息
    public static final int PROG_STAGE_USERINFO = 3;

    //   #  邮寄材料
    public static final int PROG_STAGE_MAIL = 4;

    //   #校内材料审核
    public static final int PROG_STAGE_TABLE_SCHOOL = 5;

    //   #  驾校报名表上传
    public static final int PROG_STAGE_TABLE_OFFICAIL = 6;

    // # 理论学习
    public static final int PROG_STAGE_THEORY = 101;

    //   #  理论考试报名
    public static final int PROG_STAGE_THEORY_TEST = 201;

    //   #  科目一排队
    public static final int PROG_STAGE_SUBJECT_ONE_LINEUP = 301;

    //   #  科目一培训
    public static final int PROG_STAGE_SUBJECT_ONE = 302;

    //   #  科目二排队
    public static final int PROG_STAGE_SUBJECT_TWO_LINEUP = 401;

    //   #  科目二培训
    public static final int PROG_STAGE_SUBJECT_TWO = 402;

    //   #  中长途培训
    public static final int PROG_STAGE_SUBJECT_LONGTRAIN = 501;

    //   #  科目三排队
    public static final int PROG_STAGE_SUBJECT_THREE_LINEUP = 601;

    //   #  科目三培训
    public static final int PROG_STAGE_SUBJECT_THREE = 602;

    //   #  科目四排队
    public static final int PROG_STAGE_SUBJECT_FOUR_LINEUP = 701;

    //   #  科目四培训
    public static final int PROG_STAGE_SUBJECT_FOUR = 702;

    //   #  结束
    public static final int PROG_STAGE_END = 801;
}
