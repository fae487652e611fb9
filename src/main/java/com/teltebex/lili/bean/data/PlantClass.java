/*
 * Extends CoachClass with course, price and timing fields. The four-argument constructor fills
 * only inherited student fields, so every field declared here keeps its default value.
 */
package com.teltebex.lili.bean.data;

/**
 * 班级详细数据
 */
public class PlantClass extends CoachClass{

    private static final long serialVersionUID = 44554363297306214L;

    public String courseId;
    public int dltype;
    public int price;
    public int clznum;
    public int extra;
    public long cstart;
    public int direct;
    public String courseName;
    public long cend;
    public String placeInfo;


    public PlantClass(){}
    public PlantClass(String stuName, String stuImg, String stuMobile, String studentId) {
        this.stuName = stuName;
        this.stuImg = stuImg;
        this.stuMobile = stuMobile;
        this.studentId = studentId;
    }

}
