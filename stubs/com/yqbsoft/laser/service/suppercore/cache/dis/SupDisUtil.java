// Stand-in for the cache: in-process; hashes come from <key>.properties.
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class SupDisUtil {
	private static final ConcurrentHashMap<String, String> CACHE = new ConcurrentHashMap<>();

	public static String getMap(String key, String field) {
		return ResourceBundle.getBundle(key).getString(field);
	}

	public static void set(String key, String value) {
		CACHE.put(key, value);
	}

	public static String getRemot(String key) {
		return CACHE.get(key);
	}

	public static void del(String key) {
		CACHE.remove(key);
	}
}
