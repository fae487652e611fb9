/*
 * Adds a string courseId to the inherited coach fields.
 */
package com.teltebex.lili.bean;

public class BaseCourseBean extends BaseCoachBean {
    public String courseId;
}
