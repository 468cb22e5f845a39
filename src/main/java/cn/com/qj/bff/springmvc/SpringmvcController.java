/*
 * Base class for request controllers. It gives subclasses helpers that flatten request parameters,
 * read the tenant and app codes, and fetch the UserSession kept in the HTTP session.
 */
package cn.com.qj.bff.springmvc;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpringmvcController {
	protected Logger logger = LoggerFactory.getLogger(getClass());

	protected abstract String getContext();

	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<>();
		// Only the first value of a repeated parameter is kept, so ?a=1&a=2 yields a=1.
		request.getParameterMap().forEach((name, values) -> map.put(name, values[0]));
		return map;
	}

	protected UserSession getUserSession(HttpServletRequest request) {
		// getSession() creates a session if none exists, and the result is null when no
		// userSession attribute was stored.
		return (UserSession) request.getSession().getAttribute("userSession");
	}

	protected String getTenantCode(HttpServletRequest request) {
		return request.getParameter("tenantCode");
	}

	protected String getProappCode(HttpServletRequest request) {
		return request.getParameter("proappCode");
	}
}
