/*
 * Runs the chats screen of a party. onCreate builds the user list and an add-contact dialog, then
 * asks for the PAM. The PAM reply is stored app-wide and shown in the header, and it starts three
 * things: a repeating alarm broadcast that carries the PAM id, the XMPP connection, and a timer
 * that re-fetches who is at the party. Each who-at-party reply replaces the list and makes sure
 * the XMPP manager holds a chat list for every user. The timer thread and onResume share the
 * whoAtPartyRunning flag, so only one such request is out at a time; finish cancels the alarm and
 * onDestroy cancels the timer.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.IsAllowedToUseServiceReceiver;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.controller.XMPPManager;
import nl.pribetec.pba.dto.PamDto;
import nl.pribetec.pba.dto.UserDto;
import nl.pribetec.pba.dto.UsersDto;
import nl.pribetec.pba.ui.adapters.ChatsAdapter;

public class ChatsActivity extends AbstractActivity implements WsCallBack {
	private static String TAG = "ChatsActivity";

    private ArrayList<UserDto> usersLogged;
	private ChatsAdapter chatsAdapter;
	private PamDto pamDto;
	private ListView chatsList;
    private TextView contactName;
    /**
     * Names offered by the name wheel; the wheel's current index picks the entry used in both the
     * shown and the sent contact name.
     */
    private String[] items = {"CRAZY", "SEXY", "COOL"};

    private WheelView firstNumberWV;
    private WheelView secondNumberWV;
    private WheelView thirdNumberWV;
    private WheelView fourthNumberWV;
    private WheelView nameWV;
    private Dialog addContactDialog;
	private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;
	private Timer refreshWhoAtPartyTimer;
	private TimerTask refreshWhoAtPartyTimerTask;
	/**
	 * Stops the timer and onResume from starting overlapping whoAtParty requests. It is set before
	 * a request, in one step with the check, and cleared in both callbacks.
	 */
	private final AtomicBoolean whoAtPartyRunning = new AtomicBoolean(false);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chats);
        showTitle(R.string.chats);
        
		initMenu();   
		
		// Runs on the Timer's own thread once per period, and skips while no PAM has arrived or a
		// request is already running.
		refreshWhoAtPartyTimerTask = new TimerTask() {
			@Override
			public void run() {
				if(pamDto != null && whoAtPartyRunning.compareAndSet(false, true))
					getWhoAtParty(pamDto.getPamId());
			}
		};
		refreshWhoAtPartyTimer = new Timer();
		
		chatsList = (ListView) findViewById(R.id.listChats);
		chatsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// Passes the tapped user to the session chat screen under "user".
				UserDto user = (UserDto) adapter.getItemAtPosition(position);
				Intent i = new Intent(ChatsActivity.this, SessionChatActivity.class);
				i.putExtra("user", user);
				startActivity(i);
			}
		});

		usersLogged = new ArrayList<UserDto>(); 
		chatsAdapter = new ChatsAdapter(this, usersLogged);
		chatsList.setAdapter(chatsAdapter);
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_add_contact, null);
        contactName = (TextView) layout.findViewById(R.id.txtTitle);

        // One listener is shared by all five wheels, so the shown name is rebuilt whenever any of
        // them turns.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	createName();
            }
        };
        firstNumberWV = (WheelView) layout.findViewById(R.id.firstNumber);
        firstNumberWV.setViewAdapter(new NumericWheelAdapter(this));
        firstNumberWV.addChangingListener(listener);

        secondNumberWV = (WheelView) layout.findViewById(R.id.secondNumber);
        secondNumberWV.setViewAdapter(new NumericWheelAdapter(this));
        secondNumberWV.addChangingListener(listener);

        thirdNumberWV = (WheelView) layout.findViewById(R.id.thirdNumber);
        thirdNumberWV.setViewAdapter(new NumericWheelAdapter(this));
        thirdNumberWV.addChangingListener(listener);
        
        fourthNumberWV = (WheelView) layout.findViewById(R.id.fourthNumber);
        fourthNumberWV.setViewAdapter(new NumericWheelAdapter(this));
        fourthNumberWV.addChangingListener(listener);
        
        nameWV = (WheelView) layout.findViewById(R.id.name);
        nameWV.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
        nameWV.addChangingListener(listener);                

        addContactDialog = new AlertDialog.Builder(this)
        .setView(layout)
        .create();

        Button cancelButton = (Button) layout.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addContactDialog.dismiss();
			}
		});
        Button doneButton = (Button) layout.findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteContact();
			}
		});
   
		// The PAM reply arrives in onSuccessful or onError below; these two handlers serve only
		// this call, because the other requests pass their own callbacks.
		showProgressDialog("");
		WsApi.obtainPAMID(this);
	}

	@Override
	public void onError(WsResponse response) {
		super.handleWsError(response);
		hideProgressDialog();
	}

	@Override
	public void onSuccessful(WsResponse response) {
		hideProgressDialog();
		Object result = response.getEntity();
		// pamDto stays null until here, and while it is null the timer task and onResume skip the
		// who-at-party request.
		pamDto = JsonParser.parseGetPam(result.toString());
		PBAApp.getInstance().setPamDto(pamDto);
		
		TextView partyName = (TextView) findViewById(R.id.txtPartyName);
		partyName.setText(pamDto.getPartyName());
		TextView pamId = (TextView) findViewById(R.id.txtPamId);
		pamId.setText(pamDto.getPamId());
		
		// This second dialog is hidden by the first who-at-party reply, whether it succeeds or
		// fails.
		showProgressDialog("");
		startIsAllowedToUseServiceProcess(pamDto.getPamId());
		XMPPManager.getInstance().connect(pamDto);

		// The first refresh runs after 10 ms, then every 20000 ms (20 s). A screen left before the
		// PAM arrived has cancelled its timer in onDestroy, which takes no more tasks.
		if(!isDestroyed())
			refreshWhoAtPartyTimer.schedule(refreshWhoAtPartyTimerTask, 10, 20000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the screen without waiting for the next timer run; the
		// compareAndSet keeps this request from overlapping one started by the timer.
		if(pamDto != null && whoAtPartyRunning.compareAndSet(false, true))
			getWhoAtParty(pamDto.getPamId());
	}

	private void getWhoAtParty(String pamID) {
		WsApi.whoAtParty(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				hideProgressDialog();
				
				Object result = response.getEntity();
				UsersDto users = JsonParser.parseWhoAtParty(result.toString());

				// Clears and refills the same list the adapter was built with, so the adapter
				// shows the new users after the notify.
				usersLogged.clear();
				usersLogged.addAll(users.getCollection());
				chatsAdapter.notifyDataSetChanged();
				
				// make sure every user at the party has a chat entry
				for(UserDto user : users.getCollection()) {
					// Keys are lowercased XMPP ids; a user already present keeps their chat list,
					// and a new user gets an empty one.
					if(!XMPPManager.getInstance().chats.containsKey(user.getXmppId().toLowerCase()))
						XMPPManager.getInstance().chats.put(user.getXmppId().toLowerCase(), new ArrayList<>());
				}
				
				
				whoAtPartyRunning.set(false);
			}
	
			@Override
			public void onError(WsResponse response) {
				hideProgressDialog();
				ChatsActivity.this.handleWsError(response);
				String error = response.getEntity().toString();
				// The flag is cleared before the alert, so the next timer run can try again while
				// the alert is still showing.
				whoAtPartyRunning.set(false);
				AbstractActivity.showAlertDialog(ChatsActivity.this, error);
			}
		}, pamID);
	}
	
	public void showTour(View view) {
	}

	public void edit(View view) {
		// The success reply is ignored and only errors reach the shared handler; the request uses
		// the current PAM id and a fixed id.
		WsApi.declineInviteForChatting(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
			}
	
			@Override
			public void onError(WsResponse response) {
				ChatsActivity.this.handleWsError(response);
			}
		}, pamDto.getPamId(), "52a129fa0cf2c8b7f0cb98a2");
	}

	private void startIsAllowedToUseServiceProcess(String pamId) {
		this.mAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		
        Intent intent = new Intent(this, IsAllowedToUseServiceReceiver.class);
        intent.putExtra("pamId", pamId);
        // With request code 0 and FLAG_CANCEL_CURRENT, each call replaces any pending intent made
        // by an earlier call, together with its pamId extra.
        this.mPendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        long firstCallIsAllowedToUseService = System.currentTimeMillis() + 60 * 1000;
        // RTC_WAKEUP with a wall-clock start: the first broadcast comes 60 000 ms (60 s) from now,
        // then one every 60 s until finish cancels it.
        this.mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstCallIsAllowedToUseService, 60 * 1000, this.mPendingIntent);
	}
	
	@Override
    public void finish() {
		super.finish();
		
		// The null checks cover a finish before the PAM reply, when no alarm exists yet; clearing
		// the pending intent keeps a second finish from cancelling again.
		if (mAlarmManager != null && mPendingIntent != null) {
            mAlarmManager.cancel(mPendingIntent);
            mPendingIntent = null;
        }
    }

	@Override
	protected void onDestroy() {
		// Stops the who-at-party refresh, so its thread no longer polls or holds this activity.
		refreshWhoAtPartyTimer.cancel();
		super.onDestroy();
	}
	
	public void addContact(View view){
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(addContactDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // The width, height and gravity are set on the window after show(), so the dialog sits
        // full width at the bottom.
        addContactDialog.show();
        addContactDialog.getWindow().setAttributes(lp);
	}
	
    private void createName() {
        // The shown form has dashes: wheel indices 1 and 2, name index 1, then 3 and 4 give
        // "12-SEXY-34".
        String name = ""+firstNumberWV.getCurrentItem()+secondNumberWV.getCurrentItem()+"-"+items[nameWV.getCurrentItem()]+"-"+thirdNumberWV.getCurrentItem()+fourthNumberWV.getCurrentItem();
        contactName.setText(name);
    }	
    
    private void inviteContact() {
    	addContactDialog.dismiss();
		
		showProgressDialog("");
		WsApi.inviteForChatting(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				hideProgressDialog();
				AbstractActivity.showAlertDialog(ChatsActivity.this, ChatsActivity.this.getString(R.string.chats_invitation_sent));
			}
	
			@Override
			public void onError(WsResponse response) {
				hideProgressDialog();
				ChatsActivity.this.handleWsError(response);
				AbstractActivity.showAlertDialog(ChatsActivity.this, ChatsActivity.this.getString(R.string.chats_error_sending_invitation));
			}
		}, this.pamDto.getPamId(), ""+firstNumberWV.getCurrentItem()+secondNumberWV.getCurrentItem()+items[nameWV.getCurrentItem()]+thirdNumberWV.getCurrentItem()+fourthNumberWV.getCurrentItem());		
    }
}
