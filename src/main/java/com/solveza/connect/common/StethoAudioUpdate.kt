package com.solveza.connect.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.audio.capture.SignalSampler
import app.device.events.DeviceEvents
import com.solveza.connect.replay.ReplayActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class StethoAudioUpdate {

    /**
     * While a recording is replayed through the Littmann stethoscope (device kind 2), the
     * stethoscope reports the end of the replayed output stream; the replay then stops, as it does
     * at the end of the list. Listens until the activity is destroyed.
     */
    class StethoAudioUpdateListener(activity: ReplayActivity, device: SignalSampler) {
        init {
            // device.status is read for each event, so a message arriving while the device is in
            // another state is ignored.
            val subscription = activity.storage.subject
                .filter { device.status == 2 && it is DeviceEvents.Message && it.text == "endOfOutputStream" }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { activity.viewModel.stopPlayback() }
            // Disposing on destroy stops the subscription from calling stopPlayback on a destroyed
            // activity.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
            })
        }
    }
}
