/*
 * Generic response for paged lists; data is a PageInfo wrapping items of type T rather than a bare
 * list.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.PageInfo;

public class BasePageListResponse<T> extends BaseResponse{

	/**
	 * 因为返回的JSON中都包含msgInfo (含义参见BaseResponse.msgInfo) , code (含义参见BaseResponse.code)
	 * 以及一个名称为data的集合，将msgInfo code提取出来作为父类属性，将data提出来作为子类属性
	 * 继承了BasePageListResponse的类，需要显示标注T,用以保证类型安全。
	 */
	private static final long serialVersionUID = -4221785742258508634L;

	public PageInfo<T> data;
}
