/*
 * Tests the push service, which subscribes to the MQTT topic held in the app's MqttDto and shows
 * each incoming message as a notification. A second test checks that the service stops itself when
 * no MQTT data is set.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import nl.pribetec.pba.controller.mqtt.MqttService;
import nl.pribetec.pba.dto.MqttDto;

public class PushTest extends AppTest {

	@Test
	public void messageOnTheUsersTopicShowsAsANotification() throws Exception {
		// A fresh topic for each run, so messages published to earlier topics are never delivered
		// here.
		String topic = "pba/users/" + newEmail();
		app().setMqttDto(new MqttDto(new JSONObject().put("host", "localhost").put("port", 1883).put("topic", topic)));
		// The service is created and then started with flags 0 and start id 1.
		ServiceController<MqttService> service = Robolectric.buildService(MqttService.class).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		MqttClient publisher = new MqttClient("tcp://localhost:1883", MqttClient.generateClientId(), new MemoryPersistence());
		publisher.connect();
		long end = System.currentTimeMillis() + 15000;
		// Messages are published without retention, so one sent before the service has subscribed
		// is lost; republishing every 300 ms until a notification shows, or 15 seconds pass, gets
		// around that.
		while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
			// QoS 1 asks for at-least-once delivery.
			publisher.publish(topic, "Doors open at nine".getBytes(), 1, false);
			Thread.sleep(300);
		}
		publisher.disconnect();
		// Throws if no notification arrived before the deadline.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Doors open at nine", notification.extras.getString(Notification.EXTRA_TEXT));
		service.destroy();
	}

	@Test
	public void withoutMqttDataTheServiceStops() {
		// No MqttDto is set in this test, so the service has nothing to subscribe to.
		MqttService service = Robolectric.buildService(MqttService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
