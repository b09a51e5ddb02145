/*
 * Drives a stethoscope connection attempt and reports its outcome through a state LiveData and
 * one-shot events. The caller sets isConnecting true and then runs connectNow from a coroutine.
 * connectNow reads the sampler's status once and picks a branch. For status 0 or 1 it retries the
 * connection on an IO thread until a timeout, a cancel, a success or a status change. Every path
 * ends by posting CONNECTED or DISCONNECTED, then either connectedEvent or completedEvent.
 */
package app.device

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.audio.capture.BluetoothState
import app.audio.capture.SignalSampler
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.mmm.healthcare.scope.StethoscopeException
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class StethConnectViewModel(
    application: Application,
    val devicePreferences: SessionData,
    private val solveZaDevice: SignalSampler,
    val bluetoothAdapter: BluetoothState

) : BaseViewModel(application) {

    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED,
        CONNECTING
    }

    /**
     * With 200 ms of sleep on each retry pass, this 30000 ms limit allows at most about 150
     * passes.
     */
    private val connectTimeoutMs = 30000
    private val pollIntervalMs = 1000L

    var connectJob: Job? = null

    val disposables2 = CompositeDisposable()

    val connectionState = MutableLiveData(ConnectionState.DISCONNECTED)

    val connectingEvent = SingleLiveEvent<Boolean>()
    val connectedEvent = SingleLiveEvent<Boolean>()
    val failedEvent = SingleLiveEvent<Boolean>()
    val noStethoscopeEvent = SingleLiveEvent<Boolean>()
    val completedEvent = SingleLiveEvent<Boolean>()

    val bluetoothEnabled = MutableLiveData(false)

    val bluetoothDisabled: LiveData<Boolean> = bluetoothEnabled.map { !it }

    // The names the connect screen uses for the state and events above
    val isConnected get() = bluetoothEnabled
    val stethoscopeVisibility get() = bluetoothDisabled
    val isSelected get() = connectingEvent
    val selectionChanged get() = failedEvent
    val selectionReady get() = connectedEvent
    val retryRequested get() = noStethoscopeEvent
    val selectionCleared get() = completedEvent

    /**
     * The IO retry loop reads this flag and other threads can clear it, so clearing it stops the
     * loop at its next check. If it is false on entry, the loop exits before making any attempt.
     */
    val isConnecting = AtomicBoolean(false)

    /**
     * Both composites are disposed, so their subscriptions end when the model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        disposables2.dispose()
    }

    suspend fun connectNow() {
        var isConnected = false
        val startedAt = System.currentTimeMillis()
        // A refused stethoscope licence stops here with its message, as no known status.
        var status = try { solveZaDevice.sampleCount } catch (e: StethoscopeException) { errorMessage.postValue(e.message); -1 }

        // A Littmann user with Bluetooth off skips every branch and falls through to DISCONNECTED
        // and completedEvent.
        if (devicePreferences.currentUser.stethoscope == StethoscopeType.littmann && !bluetoothAdapter.isEnabled()) {
            isConnecting.set(false)
        } else
        when (status) {
            // retry while the device reports status 0 or 1
            0, 1 ->
            {
                withContext(Dispatchers.IO) {
                    while (isActive) {
                        // The exit conditions are checked before each attempt, so a status read at
                        // the end of the last pass is honoured before any further connect.
                        if (System.currentTimeMillis() - startedAt > connectTimeoutMs ||
                            !isConnecting.get() ||
                            isConnected ||
                            status != 0 && status != 1
                        ) {
                            break
                        }

                        connectionState.postValue(ConnectionState.CONNECTING)

                        // An attempt counts only when the sampler is not already playing and
                        // connect returns true. An IOException counts as a failed attempt rather
                        // than ending the loop.
                        isConnected = try {
                            if (!solveZaDevice.sampler.isPlaying()) {
                                solveZaDevice.sampler.connect()
                            } else {
                                Timber.d(solveZaDevice.TAG, "mSignalSampler is already connected ! !      (+)")
                                false
                            }
                        } catch (e: IOException) {
                            false
                        }

                        // This blocks the IO thread between attempts and then re-reads the status
                        // that the loop condition checks.
                        Thread.sleep(200)
                        status = solveZaDevice.sampleCount
                    }
                }
                isConnecting.set(false)
                // The status is read fresh here. If it still reads 1 after the loop, the user sees
                // the no-stethoscope message and the result is forced to not connected.
                if(solveZaDevice.sampleCount == 1) {
                    errorMessage.postValue(
                        getApplication<Application>().getString(R.string.stetho_No_stethoscope_detected_please_try)
                    )
                    isConnected = false
                }
            }
            3 -> {
                isConnected = true
            }
            // These statuses reset the current user to default recording info and signal that no
            // stethoscope is present. The result stays not connected.
            4, 5, 2 ->
            {
                devicePreferences.currentUser = app.util.Helpers.defaultRecordingInfo()
                noStethoscopeEvent.postValue(true)
            }
            else -> {}
        }
        connectionState.postValue(
            if (isConnected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED)
        if (isConnected) {
            if(pollIntervalMs > 0) {
                // The 1000 ms pause runs only on success and comes after CONNECTED is posted, so
                // connectedEvent arrives about a second later.
                delay(pollIntervalMs)
            }
            connectedEvent.postValue(true)
        } else {
            completedEvent.postValue(true)
        }
    }
}
