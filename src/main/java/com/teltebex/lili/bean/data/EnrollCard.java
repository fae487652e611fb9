/*
 * Plain holder of a class identifier (kept as a String here), its name and two enrollment counts;
 * the counts have no setters in this class.
 */
package com.teltebex.lili.bean.data;

public class EnrollCard{

    private String classId;
    private String className;
    private int newEnroll;
    private int enrollSum;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getNewEnroll() {
        return newEnroll;
    }


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
    public int getEnrollSum() {
        return enrollSum;
    }


}
