/*
 * Built from the web service's PAM answer. pamId, xmppUser and xmppPassword are required, and
 * partyName becomes "" when absent. XMPPManager.connect logs in with the XMPP pair, and the pamId
 * goes into WsApi's pams/ paths.
 */
package nl.pribetec.pba.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's PAM: the identity at the party of the moment, with the XMPP account that comes with it.
 */
public class PamDto {

	private String pamId;
	private String partyName;
	private String xmppUser;
	private String xmppPassword;

	public PamDto(JSONObject json) throws JSONException {
		pamId = json.getString("pamId");
		partyName = json.optString("partyName");
		xmppUser = json.getString("xmppUser");
		xmppPassword = json.getString("xmppPassword");
	}

	public String getPamId() {
		return pamId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getXmppUser() {
		return xmppUser;
	}

	public String getXmppPassword() {
		return xmppPassword;
	}
}
