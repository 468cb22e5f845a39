// Stand-in for the string tool.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
