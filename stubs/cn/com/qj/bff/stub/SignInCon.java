// Stand-in for the sign-in service: signs in whoever asks.
package cn.com.qj.bff.stub;

import cn.com.qj.bff.springmvc.UserSession;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SignInCon {
	@RequestMapping("/web/login.json")
	public String login(@RequestParam Map<String, String> map, HttpSession session) {
		String ticket = UUID.randomUUID().toString();
		SupDisUtil.set(ticket, JsonUtil.buildNormalBinder().toJson(map));
		session.setAttribute("userSession", new UserSession(ticket));
		return ticket;
	}
}
