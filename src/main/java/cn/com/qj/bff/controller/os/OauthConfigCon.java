/*
 * Runs an authorization-code exchange for one external client whose id, secret and redirect are
 * read from the "DdFalgSetting-key" map of SupDisUtil. authorize.json checks client and redirect,
 * stores a random code against the signed-in user's ticket and redirects back with it; token.json
 * trades that code, once, for the ticket; userInfo.json hands the ticket to
 * OsOAuthAuthorizeService and returns its answer as JSON. The calls only work in that order,
 * linked by the code and ticket kept in SupDisUtil.
 */
package cn.com.qj.bff.controller.os;

import cn.com.qj.bff.service.os.OsOAuthAuthorizeService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/web/os/oauth", name="衡石")
public class OauthConfigCon extends SpringmvcController {
	/**
	 * Prefix for the log keys written by each handler.
	 */
	private static String CODE = "os.OauthConfigCon.con";

	@Autowired
	private OsOAuthAuthorizeService osOAuthAuthorizeService;

	@RequestMapping(value = "authorize.json", name = "获取临时code")
	@ResponseBody
	public void getAuthorize(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String clientId = SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-clientId");
		Map<String, Object> map = assemMapParam(request);
		logger.info(CODE + ".getAuthorize.map", JsonUtil.buildNormalBinder().toJson(map));
		// String.valueOf turns a missing client_id into the text "null", which passes the empty
		// check but then fails the comparison with the configured id.
		String client_id = String.valueOf(map.get("client_id"));
		if (StringUtils.isEmpty(client_id) || !client_id.equals(clientId) || !SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-redirect").equals(map.get("redirect"))) {
			logger.error(CODE + ".getAuthorize.client_id.isnull");
			// On any mismatch the caller is sent to its own redirect value without an auth_code,
			// and no code is stored.
			response.sendRedirect(String.valueOf(map.get("redirect")));
			return;
		}
		String code = UUID.randomUUID().toString();

		// the temporary code maps to the signed-in user's ticket until it is exchanged for it
		SupDisUtil.set(code, getUserSession(request).getTicketTokenid());
		response.sendRedirect(map.get("redirect")+ "?auth_code="+code);
	}

	@RequestMapping(value = "token.json", name = "code换取token")
	@ResponseBody
	public String getTokenByCode(HttpServletRequest request) {
		String clientId = SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-clientId");
		String clientSecret = SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-clientSecret");
		Map<String, Object> map = assemMapParam(request);
		logger.info(CODE + ".getTokenByCode.map", JsonUtil.buildNormalBinder().toJson(map));
		// Casts rather than valueOf, so a missing parameter stays null and is caught by the empty
		// checks below.
		String client_id = (String) map.get("client_id");
		String auth_code = (String) map.get("auth_code");
		String client_secret = (String) map.get("client_secret");
		if (StringUtils.isEmpty(client_id) || StringUtils.isEmpty(client_secret) || StringUtils.isEmpty(auth_code) ) {
			// Failures return plain text in place of a token, so callers tell them apart by
			// content.
			return "缺少参数";
		}

		if (!client_id.equals(clientId)) {
			return "client_id错误";
		}
		if (!client_secret.equals(clientSecret)) {
			return "client_secret错误";
		}
		// Reads the ticket getAuthorize stored under this code; an unknown or already used code
		// comes back empty.
		String token = SupDisUtil.getRemot(auth_code);
		if (StringUtils.isEmpty(token)) return "auth_code错误";
		// the code is single-use
		SupDisUtil.del(auth_code);
		return token;
	}


	@Override
	protected String getContext() {
		return "oauthConfigCon";
	}

	@RequestMapping(value = "userInfo.json", name = "获取用户信息")
	@ResponseBody
	public String getUserInfoByToken(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		logger.info(CODE + ".getUserInfoByToken.map", JsonUtil.buildNormalBinder().toJson(map));
		// The request's app and tenant codes go to the service alongside the token.
		String proappCode = getProappCode(request);
		String tenantCode = getTenantCode(request);
		String token = (String) map.get("token");
		if (StringUtils.isEmpty(token)) {
			logger.error(CODE + ".getUserInfoByToken.token.isnull");
			return "token为空";
		}
		return JsonUtil.buildNormalBinder().toJson(osOAuthAuthorizeService.saasValidateToken(token,proappCode,tenantCode));
	}

	public static void main(String[] args) {
		String s = "hengshi.com/app?domian=shop.example&123";
		String domain = s.substring(s.indexOf("domian")+7,s.indexOf("&"));
		System.out.println(domain);
	}
}
