/*
 * Runs the OAuth endpoints end to end through MockMvc, sharing one mock session across calls. The
 * flow signs in to get a ticket, requests an authorization code, exchanges the code with the
 * client secret for that ticket, and then looks up user info by ticket. A second test runs the
 * controller's main and checks what it prints.
 */
package cn.com.qj.bff.controller.os;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class OauthConfigConTest {
	@Autowired
	private MockMvc mvc;

	private final MockHttpSession session = new MockHttpSession();

	/**
	 * Returns the redirect target when the reply redirects and the body otherwise, so one helper
	 * serves both kinds of reply.
	 */
	private String call(String url) throws Exception {
		MockHttpServletResponse response = mvc.perform(get(url).session(session)).andReturn().getResponse();
		return response.getRedirectedUrl() == null ? response.getContentAsString() : response.getRedirectedUrl();
	}

	@Test
	void signOn() throws Exception {
		String ticket = call("/web/login.json?userName=ann&tenantCode=t1&proappCode=p1");
		String authorize = "/web/os/oauth/authorize.json?client_id=report&redirect=";
		// The authorization code is taken as everything after the first 30 characters of the
		// redirect URL.
		String code = call(authorize + "http://localhost/cb").substring(30);
		assertEquals("r", call(authorize + "r"));
		// Clearing the session shows that the token exchange does not depend on the signed-in user
		// session.
		session.clearAttributes();
		String token = "/web/os/oauth/token.json?client_id=report&auth_code=" + code + "&client_secret=";
		assertEquals("缺少参数", call(token));
		assertEquals(ticket, call(token + "secret"));
		// Reusing the same code is rejected, so a code can be exchanged only once.
		assertEquals("auth_code错误", call(token + "secret"));
		String info = "/web/os/oauth/userInfo.json?proappCode=p1&token=";
		assertTrue(call(info + ticket + "&tenantCode=t1").contains("\"userName\":\"ann\""));
		// A tenant code that differs from the one used at sign-in fails the token check, and the
		// reply body is "null".
		assertEquals("null", call(info + ticket + "&tenantCode=t2"));
		assertEquals("token为空", call(info));
	}

	@Test
	void mainParsesDomain(CapturedOutput output) {
		OauthConfigCon.main(null);
		assertTrue(output.getOut().endsWith("\nshop.example\n"));
	}
}
