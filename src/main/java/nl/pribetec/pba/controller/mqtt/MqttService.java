/*
 * A started service that turns messages on the user's MQTT topic into notifications.
 * onStartCommand reads the broker data that the login stored in PBAApp. Without that data the
 * service stops; otherwise it connects once on a background thread and asks to be restarted if it
 * is killed. The client calls messageArrived for each message, and onDestroy disconnects. connect
 * and onDestroy are synchronized on the service, so a disconnect cannot run in the middle of a
 * connect.
 */
package nl.pribetec.pba.controller.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.MqttDto;
import nl.pribetec.pba.utils.Log;

/**
 * Push messages: subscribes to the user's topic at the broker that the web service named, and
 * shows each message that arrives as a notification. Without that data it stops itself.
 */
public class MqttService extends Service implements MqttCallback {

	private static final String CHANNEL = "push";

	private MqttClient client;
	private int notificationId;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Read on every start, but once a client exists, newer data does not cause a reconnect.
		final MqttDto mqtt = PBAApp.getInstance().getMqttDto();
		if (mqtt == null) {
			stopSelf();
			// NOT_STICKY: the system does not restart a service that had nothing to do.
			return START_NOT_STICKY;
		}
		if (client == null) {
			// Connecting blocks, so it runs off the main thread, which is where onStartCommand
			// runs.
			new Thread(new Runnable() {
				@Override
				public void run() {
					connect(mqtt);
				}
			}).start();
		}
		// STICKY: after being killed the service is restarted, and the data is read again from
		// PBAApp.
		return START_STICKY;
	}

	private synchronized void connect(MqttDto mqtt) {
		try {
			client = new MqttClient("tcp://" + mqtt.getHost() + ":" + mqtt.getPort(), MqttClient.generateClientId(), new MemoryPersistence());
			client.setCallback(this);
			client.connect();
			// QoS 1 delivers each message at least once, so a duplicate can show up as a second
			// notification.
			client.subscribe(mqtt.getTopic(), 1);
		} catch (MqttException e) {
			Log.e("MQTT connection failed: " + e);
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android 8 a notification needs a channel. Creating one that already exists changes
		// nothing, so doing it for each message is allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		// The payload bytes are decoded with the platform's default charset.
		builder.setSmallIcon(R.drawable.logo_login).setContentTitle(getString(R.string.app_name)).setContentText(new String(message.getPayload()));
		// Each message gets a new id, so notifications stack rather than replace each other. The
		// counter starts at 0 for each service instance.
		manager.notify(++notificationId, builder.build());
	}

	@Override
	public void connectionLost(Throwable cause) {
		// No reconnect is attempted here.
		Log.e("MQTT connection lost: " + cause);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

	@Override
	public synchronized void onDestroy() {
		try {
			if (client != null && client.isConnected()) {
				client.disconnect();
			}
		} catch (MqttException e) {
			Log.e("MQTT disconnect failed: " + e);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started only; binding is not offered.
		return null;
	}
}
