/*
 * Tracks the phone's call state. isReady and onReceive both read TelephonyManager.getCallState()
 * and set idle to false for ringing or off-hook and to true for idle. onReceive also posts
 * SlotIndex(1) to the hub's subject when the phone is ringing or off-hook, but only after
 * registerListener has supplied an EventHub. initialize registers the receiver for power
 * connected, power disconnected and phone-state broadcasts, and release unregisters the same
 * instance.
 */
package com.solveza.connect.recording.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import app.core.EventHub;
import app.recording.model.SlotIndex;
import app.startup.AppStartupHook;

public class StopRecReceiverBase extends BroadcastReceiver implements AppStartupHook {

    public EventHub eventHub;

    public boolean idle;

    @Override
    public void initialize(Context context) {
        context.registerReceiver(this, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
        context.registerReceiver(this, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
        context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

    }

    @Override
    public boolean isReady(Context context) {
        TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // A state that matches none of the three constants leaves idle at its previous value,
        // which is false before the first match.
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)
        {
            idle=false;
        }
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)
        {
            idle=false;
        }
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE)
        {
            idle=true;
        }

        return idle;
    }

    @Override
    public void release(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void registerListener(EventHub eventHub) {
        this.eventHub = eventHub;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // The kind of broadcast does not change the handling; a power event also leads to this
        // call-state check.
        TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)
        {
            idle=false;
            // emit event
            if (eventHub != null) {

                SlotIndex si = new SlotIndex(1);
                // One SlotIndex(1) is posted for each broadcast that finds the phone ringing or
                // off-hook; PublishSubject delivers it only to observers subscribed at that
                // moment.
                eventHub.subject.onNext(si);

            }
        }
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)
        {
            idle=false;
            // emit event
            if (eventHub != null) {

                SlotIndex si = new SlotIndex(1);
                eventHub.subject.onNext(si);

            }
        }
        if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE)
        {
            idle=true;
        }
    }

}
