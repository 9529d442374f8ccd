package com.pax.neptunelite.serviceinterface;

/**
 * Level and version that DALProxyClient sends to checkLevel.
 */
public class LiteApiLevel {
	
	// lite api的定制level, lite api 发布能力版本
	private static final int LEVEL = 1;
	/* 版本 */
	private static final int VER = 0;
	
	/**
	 * 获取 定制级别
	 */
	public static int getLevel() {
		return LEVEL;
	}
	/**
	 * 获取 具体的DAL的版本
	 */
	public static int getVer() {
		return VER;
	}
}
