// Stand-in for the JSON tool: hands on to Jackson.
package com.yqbsoft.laser.service.tool.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static JsonUtil buildNormalBinder() {
		return new JsonUtil();
	}

	public String toJson(Object object) {
		return String.valueOf(MAPPER.valueToTree(object));
	}
}
