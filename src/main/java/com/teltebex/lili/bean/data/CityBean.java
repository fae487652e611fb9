package com.teltebex.lili.bean.data;

/**
 * 城市，按拼音排序
 */
public class CityBean extends BaseComparatorBean {

    private static final long serialVersionUID = -6190823476320918467L;

    private int rid;
    private String region;

    /** For Gson, so that the pinyin fields and format of BaseComparatorBean are set up. */
    public CityBean() {
    }

    public CityBean(int rid, String region) {
        this.rid = rid;
        this.region = region;
    }

    public int getRid() {
        return rid;
    }

    public String getRegion() {
        return region;
    }
}
