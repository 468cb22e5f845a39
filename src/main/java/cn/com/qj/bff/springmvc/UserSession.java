/*
 * Holds one ticket token id, which is set at construction and never changed.
 */
package cn.com.qj.bff.springmvc;

public class UserSession {
	private String ticketTokenid;

	public UserSession(String ticketTokenid) {
		this.ticketTokenid = ticketTokenid;
	}

	public String getTicketTokenid() {
		return ticketTokenid;
	}
}
