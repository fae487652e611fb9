/*
 * Wraps android.util.Log with level helpers that all pass through a single isDebug switch, so
 * setting it to false silences every call. When SHOW_LINE_NUMBER_IN_LOG is on, LOG reads the
 * current stack to prefix each message with the calling class, method, file and line. callerI also
 * adds the frame one level further up.
 */
package com.teltebex.lili.utils;

import android.util.Log;

public class LogUtil {
	static final String TAG = "JFLog";
	
	/**
	 * Public and non-final, so other code can turn logging on at run time; it starts false.
	 */
	public static boolean isDebug = false;//false:关闭打印,防止上线忘了改,该值改为false就行了
	static boolean SHOW_LINE_NUMBER_IN_LOG = true;// false:关闭打印行数

	/**
	 * W
	 * @param string
	 */
	public static void printLogW(String string) {
		if (isDebug) {
			LOG(TAG, string, Log.WARN,false);
		}
	}
	
	public static void printLogW(String tag,String string) {
		if (isDebug) {
			LOG(tag, string, Log.WARN,false);
		}
	}

	/**
	 * I
	 * @param string
	 */
	public static void printLogI(String string) {
		if (isDebug) {
			LOG(TAG, string, Log.INFO,false);
		}
	}
	
	public static void printLogI(String tag,String string) {
		if (isDebug) {
			LOG(tag, string, Log.INFO,false);
		}
	}
	
	/**
	 * D
	 * @param string
	 */
	public static void printLogD(String string) {
		if (isDebug) {
			LOG(TAG, string, Log.DEBUG,false);
		}
	}
	
	public static void printLogD(String tag,String string) {
		if (isDebug) {
			LOG(tag, string, Log.DEBUG,false);
		}
	}
	
	/**
	 * E
	 * @param string
	 */
	public static void printLogE(String string) {
		if (isDebug) {
			LOG(TAG, string, Log.ERROR,false);
		}
	}
	
	public static void printLogE(String tag,String string) {
		if (isDebug) {
			LOG(tag, string, Log.ERROR,false);
		}
	}
	
	/**
	 * I-调用方法Log
	 */
	public static void callerI(String string) {
			// There is no isDebug check here, but LOG checks it itself, so callerI is also silent
			// when logging is off.
			LOG(TAG, string, Log.INFO,true);
	}
	
	private static void LOG(String tag, String str, int type, boolean caller) {
		if (isDebug) {
			if (SHOW_LINE_NUMBER_IN_LOG) {
				// Frame 0 is LOG, frame 1 is the printLog or callerI method, and frame 2 is the
				// code that called it. For callerI, frame 3 is that code's own caller.
				StackTraceElement[] trace = (new Throwable()).getStackTrace();
				if (2 < trace.length) {
					StackTraceElement stackTraceElement = trace[2];
					if (caller) {//调用者
						if (3 < trace.length) {
							StackTraceElement callerElement = trace[3];
							String callerTag = callerElement.getFileName().substring(0, callerElement.getFileName().lastIndexOf("."));
							String methodTag = stackTraceElement.getFileName().substring(0, stackTraceElement.getFileName().lastIndexOf("."));
							String callerMsg = String.format("[%s.%s() (%s:%d)]", callerTag, callerElement.getMethodName(), callerElement.getFileName(), callerElement.getLineNumber())+ "\n";
							str = callerMsg + "    " + String.format("[%s.%s() (%s:%d)]%s", methodTag, stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement.getLineNumber(), str);
						}
					}else{//当前
						int index = stackTraceElement.getFileName().lastIndexOf(".");
						if (index > 0) {
							str = String.format("[%s.%s() (%s:%d)]%s", stackTraceElement.getFileName().substring(0, index), stackTraceElement.getMethodName(), 
									stackTraceElement.getFileName(), stackTraceElement.getLineNumber(), str);
						}
					}
				}
			}
			// Levels other than the four handled here log nothing.
			switch (type) {
				case Log.DEBUG:
					Log.d(tag, str);
					break;
				case Log.ERROR:
					Log.e(tag, str);
					break;
				case Log.INFO:
					Log.i(tag, str);
					break;
				case Log.WARN:
					Log.w(tag, str);
					break;
			}
		}
	}

}
