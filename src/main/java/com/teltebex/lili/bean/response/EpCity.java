package com.teltebex.lili.bean.response;

/**
 * City that has exam places. id is text, so compare ids with equals.
 */
public class EpCity {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
