/*
 * Int review states for enrollment steps; pass and fail use 100 and 101, the same values
 * ENROLL_PAY_STATE uses for paid and failed.
 */
package com.teltebex.lili.bean.enums;

public class EnrollStepState {
    public static final int NOT_BEGIN = 0;        // 未开始

    public static final int WAITING = 1; // 正在审核

    public static final int SUCCESS = 100; // 通过审核

    public static final int FAIL = 101; // 审核失败

}
