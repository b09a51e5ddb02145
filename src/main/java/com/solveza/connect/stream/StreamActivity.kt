/*
 * Runs a live stethoscope streaming session. It joins a SignalR signalling hub, passes the hub's
 * WebRTC offer, answer and candidate messages to a peer connection, and sends finished recordings
 * as WAV bytes over a WebRTC data channel. onCreate checks the audio permission and the device
 * state. connectToHub then builds the hub connection, and once it is connected registerHubHandlers
 * installs the server callbacks and announces this client with joinadvanced. View-model LiveData
 * events drive rejoining, finishing, progress reports and recording upload. Exits through
 * finishWithMessage, finishWithSessionMissing or the bye handler set an activity result that
 * carries a message. The CompositeDisposable also acts as a liveness flag: hub callbacks do
 * nothing once onDestroy has disposed it.
 */
package com.solveza.connect.stream

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.ClientType
import com.solveza.connect.data.enums.recording.SourceType
import com.solveza.connect.stream.data.MessageContent_POJO
import com.solveza.connect.stream.data.Message_POJO
import com.solveza.connect.stream.data.SignalingServer_POJO
import com.solveza.connect.stream.data.StreamRecordingProgress_POJO
import com.solveza.connect.stream.data.StreamRecording_POJO
import com.solveza.connect.stream.data.getApiBaseUrl
import com.solveza.connect.stream.data.getClientFromKey
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import app.prefs.dialogs.EndStreamDialog
import app.ui.binding.ViewOnlyBindingBase
import app.stream.rtc.RemoteDescriptionObserver
import app.stream.rtc.PeerConnectionManager
import app.stream.rtc.StreamRtcSetup
import app.stream.rtc.SessionDescriptionObserver
import app.stream.rtc.StreamViewModel
import app.data.waveform.WavWriter
import app.util.downsample
import app.session.base.IdleTimeoutActivity
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import kotlin.coroutines.CoroutineContext

/**
 * Doubles as the coroutine scope for WebRTC setup and as the listener for the end-stream dialog,
 * whose confirmation simply finishes.
 */
class StreamActivity : IdleTimeoutActivity(), CoroutineScope,
    EndStreamDialog.EndStreamListener {

    /**
     * Null until connectToHub builds it; a rejoin replaces it with a new connection unless the
     * current one is still connected.
     */
    var hubConnection: HubConnection? = null
    lateinit var binding: ViewOnlyBindingBase
    lateinit var rtcClient: PeerConnectionManager

    lateinit var viewModel: StreamViewModel

    /**
     * Evaluated on each access, so every launch uses the main dispatcher plus the one job declared
     * below.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; onDestroy
     * cancels its children.
     */
    val job = SupervisorJob()
    val sdpObserver: SdpObserver = SessionDescriptionObserver(this)
    /**
     * Besides holding the hub subscription, isDisposed is checked by every hub callback so nothing
     * runs after onDestroy.
     */
    var disposables = CompositeDisposable()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty session id means there is no session to join, so the activity is asked to
        // finish.
        if(loginState.sessionId.isEmpty()) this.finish()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream)

        // dispatchers is passed as the ViewModel factory, so StreamViewModel is created through it
        // and scoped to this activity.
        val viewModelFactory = dispatchers
        this.viewModel = ViewModelProvider(this, viewModelFactory).get(StreamViewModel::class.java)
        binding.lifecycleOwner = this

        Navigation.findNavController(this, R.id.stream_nav_host_fragment)

        // errorMessage doubles as a general toast channel; other code also posts status text such
        // as the upload notice through it.
        viewModel.errorMessage.observe(this,
            Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })

        viewModel.connectedEvent.observe(this, Observer { onRejoinRequested(it) })
        viewModel.statusMessage.observe(this, Observer { onSessionStatusChanged(it) })
        viewModel.flagEvent.observe(this, Observer { onRecordingReady(it) })
        viewModel.recCountEvent.observe(this, Observer { onRecordingProgress(it) })



        // True when there is no base context or RECORD_AUDIO has not been granted; all() must see
        // every listed permission granted.
        var nonePermitted = baseContext == null || !arrayOf(
            Manifest.permission.RECORD_AUDIO
        ).all {
            ContextCompat.checkSelfPermission(
                baseContext!!,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if(!nonePermitted){

                // Status 1 only joins the room, while status 2 also switches streaming on; any
                // other status, or a connection state that is not true, ends the activity.
                if (solveZaDevice.status == 1 && solveZaDevice.connectionState?.value == true) {
                    joinRoomIfNetworkAvailable()
                } else {
                    if (solveZaDevice.status == 2 && solveZaDevice.connectionState?.value == true) {
                        joinRoomIfNetworkAvailable()
                        // activate the streaming mode and communication:
                        if (!viewModel.streamingEnabled) {
                            // Toggled only when currently off, because the call flips the flag
                            // rather than setting it.
                            viewModel.toggleStreamingActivation()
                        }
                    } else {
                        finishWithMessage(getString(R.string.stethoscope_disconnected))
                    }
                }
        } else {
            viewModel.errorMessage.value = "Grant Permissions!"
        }
        // Registered after the join logic, so a later loss of the stethoscope connection ends the
        // session from then on.
        solveZaDevice.connectionState.observe(this, Observer { onStethoscopeConnectionChanged(it) })

    }

    public override fun onDestroy() {
        // rtcClient is lateinit and may never have been assigned if the hub never reached the join
        // stage.
        if (::rtcClient.isInitialized) {
            rtcClient.peerConnection?.close()
        }

        // stop() is only called on a connection that is actually CONNECTED.
        if(hubConnection!=null && hubConnection!!.connectionState == HubConnectionState.CONNECTED) hubConnection?.stop()

        viewModel.run {
            // Each stream is closed in its own try so that a failure on the first does not skip
            // the second.
            try { dataInputStream.close() } catch (e:Exception) { }
            try { dataOutputStream.close() } catch (e:Exception) { }
        }
        super.onDestroy()
        // Cancels coroutines still running in this scope, for example a pending WebRTC setup.
        coroutineContext[Job]?.children?.forEach { it.cancel() }
        // After this, isDisposed is true and the hub callbacks below become no-ops.
        disposables.dispose()

    }


    fun sendMessage(pojo: MessageContent_POJO)
    {
        // Sent to the hub method "message" with the session id as the room key.
        hubConnection?.send("message", loginState.sessionId, pojo)
        Timber.d("hubConnection send message ${loginState.sessionId}$pojo")
    }


    private fun onStethoscopeConnectionChanged(connectionCount:Boolean) {
        if (connectionCount == false) {
            finishWithMessage(getString(R.string.stethoscope_disconnected))
        }
    }

    private fun onSessionStatusChanged(statusMessage:String) {
        // An empty status finishes without setting a result; a non-empty one is returned to the
        // caller.
        if (statusMessage.isNotEmpty()) finishWithMessage(statusMessage) else finish()
    }

    private fun onRejoinRequested(b:Boolean) {
        // A live connection only needs its handlers and the joinadvanced announcement again;
        // otherwise a whole new connection is built.
        if (hubConnection != null && hubConnection!!.connectionState == HubConnectionState.CONNECTED) {
            registerHubHandlers()
        } else {
            Timber.i("Rejoin create new hubConnection")
            connectToHub()
        }
    }

    private fun onRecordingProgress(progress: Int) {
        val message = Message_POJO()
        message.command = "RECORDING"

        val data = StreamRecordingProgress_POJO()
        data.progress = progress
        // The progress object is serialised to JSON and nested as a string inside the outer
        // command message.
        message.content = navigator.toJson(data)

        rtcClient.sendData(navigator.toJson(message))
    }

    fun finishWithMessage(msg: String) {
        val mIntent = Intent()
        mIntent.putExtra("ACTIVITY_MESSAGE", msg)
        // The caller receives RESULT_OK with the text under ACTIVITY_MESSAGE, even on error paths.
        setResult(Activity.RESULT_OK, mIntent)

        finish()

        Timber.i("finishWithMsg: %s", msg)
    }

    fun finishWithSessionMissing() {
        val mIntent = Intent()
        mIntent.putExtra("ACTIVITY_MESSAGE", getString(R.string.session_ID_does_not_exist))
        // The extra flag lets the caller tell a missing session apart from other messages.
        mIntent.putExtra("STREAM_ACTIVITY_SESSION_DOES_NOT_EXIST", true)
        setResult(Activity.RESULT_OK, mIntent)

        finish()

        Timber.i("finishWithMsg: %s", getString(R.string.session_ID_does_not_exist))

    }

    override fun onEndStreamConfirmed() {
        finish()
    }

    // Signaling

    fun joinRoomIfNetworkAvailable() {
        // Connects only when networkMonitor.isRooted(application) returns true; otherwise a
        // no-internet toast is shown.
        if (networkMonitor.isRooted(application)) {
            connectToHub()
        } else {
            viewModel.errorMessage.value = getString(R.string.toast_no_internet_connection)
        }
    }

    private fun onRecordingReady(b:Boolean?) {
        // Nothing is sent unless samples exist and the sample count is positive.
        if (viewModel.audioBuffer.isNotEmpty() && viewModel.sampleCount > 0) {
            // WAV building and sending run on the IO dispatcher, so LiveData updates below must
            // use postValue.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val pcm = downsample(
                        viewModel.audioBuffer,
                        viewModel.sampleCount,
                        solveZaDevice.status
                    )

                    // 16-bit PCM: two bytes per sample
                    val dataSize = pcm.samples.size * 2
                    // The downsampled rate is written into the WAV header; for example, a count of
                    // 4000 gives a sample rate of 4000 Hz.
                    val sampleRate = pcm.count
                    val pcmBytes = ByteArray(dataSize)
                    // Samples are stored little-endian, as the WAV format requires; 4000 samples
                    // fill 8000 bytes.
                    ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm.samples)

                    with(ByteArrayOutputStream()) {
                        WavWriter.writeString(this, "RIFF")
                        // The RIFF size is the data size plus the 36 header bytes after this
                        // field; 8000 data bytes give 8036.
                        WavWriter.writeInt(this, dataSize + 36)
                        WavWriter.writeString(this, "WAVE")

                        WavWriter.writeString(this, "fmt ")
                        WavWriter.writeInt(this, 16)

                        // Two-byte fields are written low byte first: 1, 0 is format 1 (PCM), and
                        // the next pair is one channel.
                        this.write(1)
                        this.write(0)  // PCM format

                        this.write(1)
                        this.write(0)  // 1 channel

                        WavWriter.writeInt(this, sampleRate)  // sampleRate

                        // The byte rate for mono 16-bit audio is twice the sample rate: 4000 Hz
                        // gives 8000 bytes per second.
                        WavWriter.writeInt(
                            this,
                            sampleRate * 1 * 16 / 8
                        ) // sampleRate * channels * bitsPerSample / 8)

                        // Block align is 2 bytes per frame, written low byte then high byte; the
                        // following pair 16, 0 is bits per sample.
                        val s = (1 * 16 / 8).toShort()
                        this.write(s.toInt())
                        this.write((s.toInt() shr 8))
                        this.write(16) // bitsPerSample
                        this.write(0)

                        WavWriter.writeString(this, "data")
                        WavWriter.writeInt(this, dataSize)

                        this.write(pcmBytes)
                        // Closing a ByteArrayOutputStream has no effect, so toByteArray still
                        // returns the complete WAV below.
                        this.close()


                        val message = Message_POJO()
                        message.command = "SENDING_DATA"

                        val data = StreamRecording_POJO()
                        data.dsSamplingFrequency = pcm.count
                        // The original sample count is sent next to the downsampled rate so the
                        // receiver has both values.
                        data.samplingFrequency = viewModel.sampleCount
                        data.excludedByLiveQualityCheck = viewModel.recordingActive
                        data.stethoscopeType = sessionData.stethoscopeInfo.stethoscope

                        val baBytes = this.toByteArray()
                        val crc32 = CRC32()
                        // The checksum covers the whole WAV, header included, so the receiver can
                        // check the binary transfer against it.
                        crc32.update(baBytes, 0, baBytes.size)

                        data.recChecksum = crc32.value
                        message.content = navigator.toJson(data)

                        // The metadata message with the checksum goes first and the raw WAV bytes
                        // follow as a binary data-channel buffer.
                        rtcClient.sendData(navigator.toJson(message))
                        val byteBuffer = ByteBuffer.wrap(this.toByteArray())
                        val dc = rtcClient.dataChannel
                        dc?.send(DataChannel.Buffer(byteBuffer, true))

                        Timber.i("DataChannel send data size: ${byteBuffer.array().size}")
                    }


                    viewModel.errorMessage.postValue(getString(R.string.uploading_recording))
                    // Resetting the recording state after sending allows the next recording to
                    // start.
                    viewModel.recState.postValue(StreamViewModel.RecState.Idle)

                } catch (e: IOException) {
                    e.printStackTrace()
                    throw Exception("ERROR_CREATING_WAVE_FILE")
                }
            }
        }

    }

    private fun onErrorMessage(message: String) {
        // Runs on the UI thread through runOnUiThread, because setValue on LiveData requires the
        // main thread.
        if (!disposables.isDisposed) {
            Timber.d("New Message error :$message")
            when (message) {
                "UNAUTHORIZED" -> {
                    finishWithMessage("UNAUTHORIZED")
                }
                "BADREQUEST" -> {
                    finishWithMessage("BADREQUEST")
                }
                "MISSING" -> {
                    // Setting statusMessage also triggers onSessionStatusChanged through its
                    // observer. finishWithSessionMissing sets the result last, so the returned
                    // intent carries the missing-session flag.
                    viewModel.statusMessage.value = getString(R.string.session_ID_does_not_exist)
                    finishWithSessionMissing()
                }
                "EXISTS" -> {
                    viewModel.statusMessage.value = getString(R.string.session_ID_does_not_exist)
                    finishWithSessionMissing()
                }
                "FULL" -> {
                    finishWithMessage("Room full: ${loginState.sessionId}")
                    // Error codes other than the five listed are logged and otherwise ignored.
                    viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
                }
            }
        }
    }

    private fun onCreatedMessage(message: String) {
        if (!disposables.isDisposed) {
            Timber.d("New Message created :$message")
        }
    }

    private fun onJoinedMessage(message: String, signalingServer: SignalingServer_POJO) {
        if (!disposables.isDisposed) {
            Timber.d("New Message joined :$message ${signalingServer.username}")
            // Launched in the activity scope on the main dispatcher, so onDestroy cancels an
            // unfinished setup.
            launch { StreamRtcSetup(this@StreamActivity, signalingServer).setup() }

        }
    }

    private fun onJoinAdvancedMessage(message: String) {
        if (!disposables.isDisposed) {
            Timber.d("New Message joinadvanced :$message")
        }
    }

    private fun onByeMessage(message: String) {
        if (!disposables.isDisposed) {
            Timber.d("New Message bye :$message")

            // The host ended the stream. The result carries a closed-by-host flag so the caller
            // can tell this exit apart.
            viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
            val mIntent = Intent()
            mIntent.putExtra("ACTIVITY_MESSAGE", getString(R.string.live_stream_was_ended))
            mIntent.putExtra("STREAM_ACTIVITY_CLOSED_BY_HOST", true)
            setResult(Activity.RESULT_OK, mIntent)

            finish()

            Timber.i("finishWithMsg: %s", getString(R.string.live_stream_was_ended))
        }
    }

    private fun onSignalingMessage(message: MessageContent_POJO) {
        if (!disposables.isDisposed) {
            Timber.d("New Message message :$message")
            // A payload counts as a session description only when it contains "answer" or "ANSWER"
            // exactly. Otherwise only a CANDIDATE message is acted on, and any other message is
            // dropped.
            if (message.payload == null || (!message.payload!!.contains("answer", ignoreCase = false) && !message.payload!!.contains("ANSWER", ignoreCase = false))) {
                if (message.type == "CANDIDATE") {
                    val candidate = navigator.fromJson(message.payload, IceCandidate::class.java)
                    rtcClient.peerConnection?.addIceCandidate(candidate)
                }
            } else {
                    val description: SessionDescription =
                        if (message.payload!!.contains("\"sdp\":", ignoreCase = false)) {
                            // Payloads with an "sdp" key use plain type and sdp strings. "offer"
                            // maps to OFFER and any other type to ANSWER, so
                            // {"type":"answer","sdp":"…"} becomes an ANSWER description.
                            val t = navigator.fromJson(message.payload, WebSessionDescription::class.java)
                            SessionDescription(
                                if (t.type == "offer") SessionDescription.Type.OFFER else SessionDescription.Type.ANSWER,
                                t.sdp
                            )
                        } else {
                            navigator.fromJson(message.payload, SessionDescription::class.java)
                        }


                    rtcClient.let{
                        // RemoteDescriptionObserver receives the result of applying the remote
                        // description for this client.
                        it.peerConnection?.setRemoteDescription(RemoteDescriptionObserver(it),description)
                    }
            }
        }
    }

    private fun onConnectionClosed(e: Exception?) {
        if (!disposables.isDisposed) {
            // Marks the session idle without finishing, so a later rejoin event can reconnect.
            viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
            Timber.d("hubConnection onClosed $e")
        }
    }



    fun registerHubHandlers() {
        hubConnection?.run {
            // Only the error and bye handlers switch to the UI thread, because they change
            // LiveData with setValue and finish the activity.
            on("error", { errorMsg: String -> runOnUiThread { onErrorMessage(errorMsg) } }, String::class.java)

            on("created", { createdMsg: String -> onCreatedMessage(createdMsg) }, String::class.java)

            on("joined", { joinedMsg: String, data: SignalingServer_POJO -> onJoinedMessage(joinedMsg, data) }, String::class.java, SignalingServer_POJO::class.java)

            on("joinadvanced", { joinedAdvMessage: String -> onJoinAdvancedMessage(joinedAdvMessage) }, String::class.java)

            on("bye", { byeMsg: String -> runOnUiThread { onByeMessage(byeMsg) } }, String::class.java)

            on("message", {  msg: MessageContent_POJO -> onSignalingMessage(msg) },MessageContent_POJO::class.java)
        }


        loginState.run {
            val userName = this.sessionId
            val source = sessionData.sourceCode
            // Patients are always sent as patient. Otherwise the source code picks eu or us, and
            // any other code falls back to notset.
            val medicalProfessionalSource =
                if (this.isPatient()) SourceType.patient else
                    if (source == SourceType.eu.code) SourceType.eu else
                        if (source == SourceType.us.code) SourceType.us else SourceType.notset
            val stethoscopeType = sessionData.stethoscopeInfo.stethoscope
            val os = ClientType.android
            // Announces this client to the room. The session id serves as the user name and the
            // last argument is an empty string.
            hubConnection?.send("joinadvanced", userName, medicalProfessionalSource.code, stethoscopeType.code, os.code, "")
        }

        // A closed connection only resets the state to idle; reconnecting is left to the rejoin
        // event.
        hubConnection?.onClosed { e: Exception? -> runOnUiThread { onConnectionClosed(e) } }
    }

    fun connectToHub() {
        // The client key derived from the session id selects the regional API; keys are compared
        // as strings with the us and eu codes.
        val key = loginState.sessionId.getClientFromKey()

        getApiBaseUrl(SourceType.us.code)

        var urlPath : String

        when(key.toString()){
            SourceType.us.code.toString() -> {
                urlPath = getApiBaseUrl(SourceType.us.code)
            }
            SourceType.eu.code.toString() -> {
                urlPath = getApiBaseUrl(SourceType.eu.code)
            }
            else -> {
                // An unrecognised key means the session cannot belong to either region, so the
                // activity ends.
                viewModel.errorMessage.value = getString(R.string.session_ID_does_not_exist_error)
                finish()
                return
            }
        }

        // Single.defer re-reads sessionData.accessToken each time a token is requested, not once
        // at build time.
        hubConnection = HubConnectionBuilder.create("$urlPath/api/v1/signalling")
            .withAccessTokenProvider(Single.defer {Single.just(sessionData.accessToken) })
            .build()

        // Set before start() so the UI shows the connecting state while the handshake runs.
        viewModel.connectionState.value = StreamViewModel.ConnectionState.Connecting
        val hubConnectionObservable = hubConnection!!.start()

        // Runs once start completes. Handlers are registered only if the connection really reports
        // CONNECTED; otherwise the state falls back to idle.
        hubConnectionObservable.andThen(CompletableSource {
            if (hubConnection?.connectionState == HubConnectionState.CONNECTED) {
                registerHubHandlers()
            } else {
                viewModel.connectionState.postValue(StreamViewModel.ConnectionState.Idle)
            }
            Timber.d("hubConnection start: ${hubConnection?.connectionState}")

        }).doOnError {
            Timber.d("hubConnection OnError: ${it?.toString()}")
        }.subscribeWith(object : DisposableObserver<Any>(), CompletableObserver {
            override fun onNext(t: Any) {
                Timber.d("hubConnection onNext")
            }
            override fun onComplete() {}
            // A failed start posts a connection-failure toast and ends the activity.
            override fun onError(e: Throwable) {
                Timber.d("hubConnection onError%s", e.toString())
                viewModel.errorMessage.postValue(getString(R.string.session_ID_Failed_to_connect))
                finish()
            }
        }).apply {
            // Adding the subscription means onDestroy's dispose cancels a pending start as well.
            disposables.add(this)
        }
    }
}
