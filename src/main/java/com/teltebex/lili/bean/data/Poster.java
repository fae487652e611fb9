/*
 * Plain holder of poster values, all kept as public Strings (timestamps included), with no
 * behavior.
 */
package com.teltebex.lili.bean.data;

/**
 * 广告位，挂牌，海报，推广
 */
public class Poster {
    public String posterid;
    public String postername;
    public String posterpic;
    public String posterpic2;
    public String posterpic3;
    public String posterurl;
    public String ctime;
    public String mtime;
    public String extra;

}
