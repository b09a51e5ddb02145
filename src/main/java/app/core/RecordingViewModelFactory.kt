/*
 * Builds the three findings view models that work on a captured recording. Each one receives the
 * same pair of a ClipDetector and an ArrayList of WaveformBuffer objects, plus the shared user,
 * session, device, preference and network dependencies. All three constructors take the same nine
 * arguments in the same order, so one factory instance gives every view model it builds the same
 * detector and buffer list. The first isAssignableFrom branch that matches decides the type, and
 * an unlisted class raises IllegalArgumentException.
 */
package app.core

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.capture.SignalSampler
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.prefs.SessionWindow
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.prefs.SessionData
import app.prefs.UserState
import app.recording.viewmodel.BowelFindingsViewModel
import app.recording.viewmodel.LungFindingsViewModel
import app.stethoscope.signal.ClipDetector
import com.solveza.connect.recording.fragment.AnalyzingHeartViewModel

/**
 * pair is held by reference and passed on unchanged, so the same ClipDetector and the same
 * ArrayList object go to every view model created by this instance. A different recording needs a
 * new factory built with its own pair.
 */
class RecordingViewModelFactory(
    private val userMode: UserState,
    private val pair: Pair<ClipDetector, ArrayList<WaveformBuffer>>,
    private val repository: AuthenticatedApi,
    private val patientSession: PatientSession,
    private val solveZaDevice: SignalSampler,
    private val application: Application,
    private val devicePreferences: SessionData,
    private val updatedDate: SessionWindow,
    private val checkInternetConnection: RootCheckStrategy,
) : ViewModelProvider.Factory {
    /**
     * Each call constructs a new view model around the stored pair. To add a findings type, add a
     * branch here with its own constructor call, or the request throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AnalyzingHeartViewModel::class.java) -> {
                AnalyzingHeartViewModel(
                    pair,
                    userMode,
                    application,
                    repository,
                    patientSession,
                    devicePreferences,
                    updatedDate,
                    solveZaDevice, checkInternetConnection
                ) as T
            }

            modelClass.isAssignableFrom(LungFindingsViewModel::class.java) -> {
                LungFindingsViewModel(
                    pair,
                    userMode,
                    application,
                    repository,
                    patientSession,
                    devicePreferences,
                    updatedDate,
                    solveZaDevice,
                    checkInternetConnection
                ) as T
            }
            modelClass.isAssignableFrom(BowelFindingsViewModel::class.java) -> {
                BowelFindingsViewModel(
                    pair,
                    userMode,
                    application,
                    repository,
                    patientSession,
                    devicePreferences,
                    updatedDate,
                    solveZaDevice,
                    checkInternetConnection
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
