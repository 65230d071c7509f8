/*
 * Each time it fires, asks whether the PAM in the intent's "pamId" extra may still use the
 * service, and disconnects the chat unless the answer holds a true "allowed".
 */
package nl.pribetec.pba.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the chats screen's alarm with "pamId": asks the web service whether that PAM may still
 * use the service, and ends the chat when it may not.
 */
public class IsAllowedToUseServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WsApi.isAllowedToUseService(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				// A body that does not parse, or that lacks "allowed", counts as not allowed and
				// also disconnects.
				if (!JsonParser.parseIsAllowed(response.getEntity().toString())) {
					XMPPManager.getInstance().disconnect();
				}
			}

			// A failed call, such as no network or a server error, leaves the chat connected.
			@Override
			public void onError(WsResponse response) {
			}
		}, intent.getStringExtra("pamId"));
	}
}
