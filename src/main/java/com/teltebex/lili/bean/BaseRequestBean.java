/*
 * Root of the beans here. Each new instance records the current time, truncated by integer
 * division (1999 ms becomes 1), and the app's version name in v. Serializable allows Java
 * serialization.
 */
package com.teltebex.lili.bean;

import com.teltebex.lili.App;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {

	private static final long serialVersionUID = 4029876253829488467L;

	public long timestamp;
 	public String v;
 	
 	public BaseRequestBean(){
 		// seconds since the epoch
 		timestamp = System.currentTimeMillis()/1000;
 		v = App.getInstance().getVersionName();
	}
}
