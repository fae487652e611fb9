package com.teltebex.lili.bean.response;

/**
 * For a single value or object under data; lists use BaseListResponse.
 */
public class BaseDataResponse<T> extends BaseResponse{

	/**
	 * 因为返回的JSON中都包含msgInfo (含义参见BaseResponse.msgInfo) , code (含义参见BaseResponse.code)
	 * 以及一个名称为data的数组的字段，将msgInfo code提取出来作为父类属性，将data提出来作为子类属性
	 * 返回的JSON中，data字段对应的JSON的内容，有的是BEAN的数组，有的是基本类型数据，所以这里用泛型来标注， 继承了BaseDataResponse的类，需要显示标注T,用以保证类型安全。
	 */
	private static final long serialVersionUID = -4221785742258508634L;

	public T data;
}
