/*
 * Turns a token into the user data cached under it. The data is returned only when its tenantCode
 * and proappCode match the caller's values, and null is returned otherwise.
 */
package cn.com.qj.bff.service.os;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import java.util.Map;
import java.util.Objects;

import org.springframework.boot.json.JsonParserFactory;
import org.springframework.stereotype.Service;

@Service
public class OsOAuthAuthorizeService {
	public Map<String, Object> saasValidateToken(String token, String proappCode, String tenantCode) {
		String user = SupDisUtil.getRemot(token);
		Map<String, Object> map = user == null ? null : JsonParserFactory.getJsonParser().parseMap(user);
		// A mismatch on either code gives null. For example, data cached with tenantCode t1 fails
		// a check against t2, and a null argument matches only a missing or null entry.
		return map != null && Objects.equals(tenantCode, map.get("tenantCode")) && Objects.equals(proappCode, map.get("proappCode")) ? map : null;
	}
}
