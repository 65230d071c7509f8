/*
 * One person from the whoAtParty answer. Both ids are required, so a single incomplete entry fails
 * the whole list. The xmppId is what XMPPManager.sendMessage takes and, once lower-cased, what
 * keys its chats.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Somebody at the party: the PAM id and the XMPP address to chat with.
 */
public class UserDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pamId;
	private String xmppId;

	public UserDto(JSONObject json) throws JSONException {
		pamId = json.getString("pamId");
		xmppId = json.getString("xmppId");
	}

	public String getPamId() {
		return pamId;
	}

	public String getXmppId() {
		return xmppId;
	}
}
