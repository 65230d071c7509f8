/*
 * WsApi calls exactly one of these for each response, on the main thread.
 */
package nl.pribetec.pba.controller;

/**
 * Receives the answer of a web service call, on the main thread.
 */
public interface WsCallBack {
	void onSuccessful(WsResponse response);

	void onError(WsResponse response);
}
