/*
 * Builds the app's view models from one shared set of dependencies, as a
 * ViewModelProvider.Factory. The constructor receives each dependency once. create then tests the
 * requested class against each known type in turn and passes that type the subset of dependencies
 * it needs. As a result, every view model built by one factory instance holds references to the
 * same session, preference, device and network objects. The first branch whose isAssignableFrom
 * check passes decides which object is built, and a class that matches no branch ends in an
 * IllegalArgumentException.
 */
package app.core

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.capture.BluetoothState
import app.audio.capture.SignalSampler
import app.audio.capture.StethoscopeRegistry
import app.auth.AuthRequestFactory
import app.auth.LoginConfig
import app.auth.TokenRequester
import app.data.model.PatientSession
import app.device.BluetoothStateViewModel
import app.device.DeviceStatusViewModel
import app.device.StethConnectViewModel
import app.device.StethoscopeIdViewModel
import app.device.StethoscopeSaveViewModel
import app.device.TitleViewModel
import app.findings.viewmodel.InnocentMurmurInputViewModel
import app.findings.viewmodel.MurmurCharacteristicsViewModel
import app.findings.viewmodel.MurmurCharacteristicsViewModel2
import app.findings.viewmodel.PathologyViewModel
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.prefs.SessionData
import app.prefs.UserState
import app.startup.AppStartupHook
import app.prefs.SessionWindow
import app.anamnesis.viewmodel.AnamnesisFormViewModel
import app.anamnesis.viewmodel.AnamnesisSummaryViewModel
import app.anamnesis.viewmodel.StringStateViewModel
import app.anamnesis.viewmodel.SummaryViewModel
import app.arrhythmia.ArrhythmiaInputViewModel
import app.arrhythmia.ArrhythmiaViewModel
import app.garnobex.GarnoBexInputViewModel
import app.garnobex.GarnoBexViewModel
import app.login.LoginViewModel
import app.login.VersionCheckViewModel
import app.patient.edit.AddPatientViewModel
import app.patient.edit.DobInputViewModel
import app.patient.edit.PcpPatientsViewModel
import app.patient.edit.PatientUpdateViewModel
import app.patients.viewmodel.PatientViewModel
import app.recording.RecordingListViewModel
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.LocationViewModel
import app.recording.viewmodel.PatientAgeViewModel
import app.recording.viewmodel.PostureViewModel
import app.recording.viewmodel.SignalViewModel
import app.recording.waveform.WaveformViewModel
import app.replay.ReplayViewModel
import app.stream.rtc.StreamViewModel
import app.stream.rtc.SessionIdViewModel
import app.stream.rtc.recording.RecordingViewModel
import app.viewmodel.DeviceViewModel
import app.viewmodel.info.AboutViewModel
import app.viewmodel.info.ProfileViewModel
import app.viewmodel.info.RecordingsViewModel
import app.viewmodel.info.UserModeViewModel
import net.openid.appauth.AuthState

/**
 * Holds one instance of each shared dependency for the factory's lifetime. Every create call hands
 * out these same references rather than new ones, so two view models given, for example,
 * patientSession or devicePreferences both point at the same object. The parameter names are used
 * below exactly as declared here.
 */
class AppViewModelFactory(
    private val repository: AuthenticatedApi,
    private val patientSession: PatientSession,
    private val solveZaDevice: SignalSampler,
    private val application: Application,
    private val devicePreferences: SessionData,
    private val stopRecReceiver: AppStartupHook,
    private val updatedDate: SessionWindow,
    private val IAuthentication: AuthRequestFactory, private val
    identityProvider: LoginConfig,
    private val authorizationService: TokenRequester,
    private val authState: AuthState,
    private val bluetoothAdapterProxy: BluetoothState,
    private val bluetoothManagerProxy: StethoscopeRegistry,private val userMode: UserState,
    private val checkInternetConnection: RootCheckStrategy,

    ) : ViewModelProvider.Factory {
    /**
     * modelClass.isAssignableFrom(X) is true when the requested class is X or a supertype of X, so
     * branch order decides the result if a request could match more than one listed type. Each
     * call constructs a new object. ViewModelProvider only calls the factory when its store has no
     * instance for the requested key, so repeated lookups from the same owner reuse the first one.
     * The cast to T holds because the object built is an instance of the tested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // checkInternetConnection goes last here, as in every branch that takes it. Those
            // branches are Profile, Signal, Location, Posture, Replay, PcpPatients, AddPatient,
            // PatientUpdate, Login, AnamnesisForm, Summary, SessionId and StethoscopeSave.
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(
                    application,
                    repository,
                    devicePreferences, checkInternetConnection) as T
            }

            modelClass.isAssignableFrom(UserModeViewModel::class.java) -> {
                UserModeViewModel(application, userMode,
                    devicePreferences) as T
            }

            modelClass.isAssignableFrom(RecordingListViewModel::class.java) -> {
                RecordingListViewModel(
                    application,
                    userMode,
                    patientSession) as T
            }

            // DeviceViewModel and DeviceStatusViewModel further down receive the same six
            // dependencies in the same order. Both therefore share the two Bluetooth proxies and
            // the same solveZaDevice instance.
            modelClass.isAssignableFrom(DeviceViewModel::class.java) -> {
                DeviceViewModel(
                    application,
                    patientSession,
                    devicePreferences,
                    bluetoothAdapterProxy, bluetoothManagerProxy, solveZaDevice) as T
            }
            modelClass.isAssignableFrom(RecordingsViewModel::class.java) -> {
                RecordingsViewModel(
                    application
                ) as T
            }
            modelClass.isAssignableFrom(AboutViewModel::class.java) -> {
                AboutViewModel(
                    application
                ) as T
            }

            // stopRecReceiver reaches only this branch and SignalViewModel. Any other view model
            // that needs it must have it added to its constructor call here.
            modelClass.isAssignableFrom(RecordingViewModel::class.java) -> {
                RecordingViewModel(application, solveZaDevice,
                    devicePreferences, stopRecReceiver, updatedDate) as T
            }


            // SignalViewModel takes nine dependencies: user state, device, preferences, session,
            // the startup hook, the network api, updatedDate and the connection check.
            modelClass.isAssignableFrom(SignalViewModel::class.java) -> {
                SignalViewModel(
                    application, userMode,
                    solveZaDevice,
                    devicePreferences,
                    patientSession,
                    stopRecReceiver,
                    repository,
                    updatedDate, checkInternetConnection
                ) as T
            }
            modelClass.isAssignableFrom(AuscultationSessionViewModel::class.java) -> {
                AuscultationSessionViewModel(
                    application,
                    userMode,
                    repository,
                    patientSession,
                    devicePreferences,
                    updatedDate,
                    solveZaDevice
                ) as T
            }

            // LocationViewModel and PostureViewModel receive identical dependencies in identical
            // order, so a change to one constructor signature usually means checking the other
            // branch too.
            modelClass.isAssignableFrom(LocationViewModel::class.java) -> {
                LocationViewModel(
                    application, userMode,patientSession, devicePreferences,repository, checkInternetConnection) as T
            }

            modelClass.isAssignableFrom(PostureViewModel::class.java) -> {
                PostureViewModel(application,userMode, patientSession, devicePreferences,repository, checkInternetConnection) as T
            }
            modelClass.isAssignableFrom(WaveformViewModel::class.java) -> {
                WaveformViewModel(
                    application, userMode,patientSession) as T
            }

            modelClass.isAssignableFrom(ReplayViewModel::class.java) -> {
                ReplayViewModel(application, userMode,patientSession, solveZaDevice,repository, devicePreferences, checkInternetConnection ) as T
            }

            modelClass.isAssignableFrom(PcpPatientsViewModel::class.java) -> {
                PcpPatientsViewModel(
                    application, devicePreferences,repository, patientSession, userMode, checkInternetConnection
                ) as T
            }
            // PatientViewModel and StringStateViewModel are built with no arguments, so they hold
            // none of the shared dependencies.
            modelClass.isAssignableFrom(PatientViewModel::class.java) -> {
                PatientViewModel() as T
            }

            // AddPatientViewModel and PatientUpdateViewModel take the same six dependencies in the
            // same order, including updatedDate and the shared repository.
            modelClass.isAssignableFrom(AddPatientViewModel::class.java) -> {
                AddPatientViewModel(
                    application,
                    patientSession,
                    devicePreferences,
                    repository,
                    updatedDate, checkInternetConnection) as T
            }

            modelClass.isAssignableFrom(PatientUpdateViewModel::class.java) -> {
                PatientUpdateViewModel(
                    application, patientSession,devicePreferences,
                    repository, updatedDate, checkInternetConnection
                ) as T
            }
            modelClass.isAssignableFrom(AnamnesisSummaryViewModel::class.java) -> {
                AnamnesisSummaryViewModel(application) as T
            }
            // Only LoginViewModel receives the four sign-in objects: IAuthentication,
            // identityProvider, authorizationService and authState. With ten arguments it is the
            // largest constructor call in this factory.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(
                    application,
                    devicePreferences,
                    repository,
                    IAuthentication,
                    identityProvider,
                    authorizationService,
                    authState,
                    updatedDate, userMode, checkInternetConnection
                ) as T

            }
            modelClass.isAssignableFrom(AnamnesisFormViewModel::class.java) -> {
                AnamnesisFormViewModel(application,patientSession,repository, devicePreferences, checkInternetConnection) as T
            }
            // ArrhythmiaInput, GarnoBexInput, InnocentMurmurInput, MurmurCharacteristicsViewModel2
            // and Pathology view models get only application and patientSession. patientSession is
            // therefore the one shared dependency they have.
            modelClass.isAssignableFrom(ArrhythmiaInputViewModel::class.java) -> {
                ArrhythmiaInputViewModel(application,patientSession) as T
            }
            modelClass.isAssignableFrom(GarnoBexInputViewModel::class.java) -> {
                GarnoBexInputViewModel(application,patientSession) as T
            }
            modelClass.isAssignableFrom(InnocentMurmurInputViewModel::class.java) -> {
                InnocentMurmurInputViewModel(application,patientSession) as T
            }
            modelClass.isAssignableFrom(MurmurCharacteristicsViewModel2::class.java) -> {
                MurmurCharacteristicsViewModel2(application,patientSession) as T
            }
            modelClass.isAssignableFrom(PathologyViewModel::class.java) -> {
                PathologyViewModel(application,patientSession) as T
            }
            modelClass.isAssignableFrom(SummaryViewModel::class.java) -> {
                SummaryViewModel(application,patientSession, devicePreferences, repository,userMode, checkInternetConnection) as T
            }
            modelClass.isAssignableFrom(PatientAgeViewModel::class.java) -> {
                PatientAgeViewModel(application, devicePreferences, patientSession, updatedDate) as T
            }

            // StreamViewModel gets solveZaDevice, the same SignalSampler handed to the device,
            // recording and replay view models. It also shares the repository instance that
            // SessionIdViewModel and VersionCheckViewModel use.
            modelClass.isAssignableFrom(StreamViewModel::class.java) -> {
                StreamViewModel(
                    application, solveZaDevice,
                    repository, devicePreferences
                ) as T
            }
            modelClass.isAssignableFrom(SessionIdViewModel::class.java) -> {
                SessionIdViewModel(application, repository, checkInternetConnection) as T
            }
            modelClass.isAssignableFrom(VersionCheckViewModel::class.java) -> {
                VersionCheckViewModel(application, repository) as T
            }


            // These three view models, along with TitleViewModel, AboutViewModel,
            // RecordingsViewModel and AnamnesisSummaryViewModel, get only the Application. None of
            // them receives session, preference or network state from this factory.
            modelClass.isAssignableFrom(MurmurCharacteristicsViewModel::class.java) -> {
                MurmurCharacteristicsViewModel(application) as T
            }
            modelClass.isAssignableFrom(GarnoBexViewModel::class.java) -> {
                GarnoBexViewModel(application) as T
            }
            modelClass.isAssignableFrom(ArrhythmiaViewModel::class.java) -> {
                ArrhythmiaViewModel(application) as T
            }
            modelClass.isAssignableFrom(StringStateViewModel::class.java) -> {
                StringStateViewModel() as T
            }
            // The same SessionWindow object passed here as updatedDate also goes to the Recording,
            // Signal, AuscultationSession, AddPatient, PatientUpdate, Login and PatientAge view
            // models.
            modelClass.isAssignableFrom(DobInputViewModel::class.java) -> {
                DobInputViewModel(application, updatedDate)as T
            }
            // BluetoothStateViewModel gets both Bluetooth proxies but not solveZaDevice.
            // StethConnectViewModel, below, gets solveZaDevice and only bluetoothAdapterProxy.
            modelClass.isAssignableFrom(BluetoothStateViewModel::class.java) -> {
                BluetoothStateViewModel(
                    application, devicePreferences,
                    bluetoothAdapterProxy, bluetoothManagerProxy
                ) as T
            }
            modelClass.isAssignableFrom(DeviceStatusViewModel::class.java) -> {
                DeviceStatusViewModel(
                    application,
                    patientSession,
                    devicePreferences,
                    bluetoothAdapterProxy,
                    bluetoothManagerProxy,
                    solveZaDevice
                ) as T
            }
            modelClass.isAssignableFrom(StethConnectViewModel::class.java) -> {
                StethConnectViewModel(application, devicePreferences,  solveZaDevice, bluetoothAdapterProxy) as T
            }
            modelClass.isAssignableFrom(StethoscopeIdViewModel::class.java) -> {
                StethoscopeIdViewModel(application, devicePreferences) as T
            }

            modelClass.isAssignableFrom(TitleViewModel::class.java) -> {
                TitleViewModel(application) as T
            }
            // This is the last listed type. A class not matched by any branch falls through to the
            // else branch and throws IllegalArgumentException, so a new view model needs its own
            // branch here before a ViewModelProvider can supply it through this factory.
            modelClass.isAssignableFrom(StethoscopeSaveViewModel::class.java) -> {
                StethoscopeSaveViewModel(application,repository, devicePreferences,  checkInternetConnection) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
