package com.teltebex.lili.bean.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The city pickers sort by the pinyin initials that BaseComparatorBean gives a CityBean and index by its first letter.
 */
public class CityBeanTest {

    private static CityBean city(String region) {
        CityBean city = new CityBean(1, region);
        city.initComparator(city.getRegion());
        return city;
    }

    @Test
    public void initialsAreUpperCasePinyinAndAsciiIsKept() {
        CityBean shenzhen = city(" 深圳市 ");
        assertEquals("SZS", shenzhen.pys);
        assertEquals("S", shenzhen.pyf);
        assertEquals("aBB", city("aB北").pys);
    }

    @Test
    public void emptyNameLeavesTheKeysEmpty() {
        CityBean empty = city("");
        assertEquals("", empty.pys);
        assertEquals("", empty.pyf);
    }
}
