/*
 * Carries one page of items of type T plus page counters.
 */
package com.teltebex.lili.bean.data;

import java.util.List;

/*
分页信息
 */
public class PageInfo<T> {
	public int pageSize;
	public int total;
	public int pageNo;
	public int pages; //总页数
	public List<T> dataList;
}
