/*
 * Holds build channel settings: server index, channel id and channel name.
 */
package com.teltebex.lili.bean.data;

public class ChannelInfo {
	
	// 服务器索引
	public int SERVER_INDEX;
	
	// 渠道号Id
	public String UMENG_ID;
	
	// 渠道名
	public String CHANNEL_NAME;
}
