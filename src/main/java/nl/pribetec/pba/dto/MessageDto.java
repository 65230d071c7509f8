/*
 * A mutable chat message filled in through its setters. XMPPManager fills received messages with
 * sent set to false and the local arrival time.
 */
package nl.pribetec.pba.dto;

/**
 * One chat message; sent tells the user's own messages from received ones.
 */
public class MessageDto {

	/**
	 * Milliseconds since the epoch, as System.currentTimeMillis gives them.
	 */
	private long timeStamp;
	private String message;
	private boolean sent;

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isSent() {
		return sent;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}
}
