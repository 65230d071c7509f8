/*
 * A fixed pair of outcome and entity. WsApi fills the entity with the body, the service's message
 * or an exception message, and routes on status.
 */
package nl.pribetec.pba.controller;

/**
 * The answer of a web service call: how it went and the text that came back (the body, or what
 * went wrong).
 */
public class WsResponse {

	public enum Status {
		OK, ERROR, SERVER_UNAVAILABLE, NO_INTERNET_CONNECTION
	}

	private final Status status;
	private final Object entity;

	public WsResponse(Status status, Object entity) {
		this.status = status;
		this.entity = entity;
	}

	public Status getStatus() {
		return status;
	}

	public Object getEntity() {
		return entity;
	}
}
