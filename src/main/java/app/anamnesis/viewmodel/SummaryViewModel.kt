/*
 * Builds the text a patient summary screen shows and sends the session's anamnesis, auscultation
 * note and email request to the server. refreshSummary reads the injected PatientSession and
 * writes three LiveData: a patient line, the full name, and one HTML string that describes every
 * recording. The anamnesis text and the note flags are not set directly; they are derived with map
 * from summaryAnamnesticInfo and addNote. The companion functions take the view model as an
 * argument and return RxJava Observables for a caller to chain. Each network call runs on the
 * repository's schedulers, turns an unexpected HTTP status into an error and logs errors to
 * analytics, while a save that does not apply passes its input on unchanged through
 * Observable.just.
 */
package app.anamnesis.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.model.PatientSession
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.network.RootCheckStrategy
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.R
import com.solveza.connect.data.enums.Gender
import com.solveza.connect.data.enums.findings.FindingTiming
import com.solveza.connect.data.enums.findings.Pda
import com.solveza.connect.data.enums.findings.Pitch
import com.solveza.connect.data.enums.findings.RecordingFindingBowel
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import com.solveza.connect.data.enums.findings.RecordingFindingLung
import com.solveza.connect.data.enums.findings.Shape
import com.solveza.connect.data.enums.findings.TonalQuality
import com.solveza.connect.data.enums.recording.Murmur
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import com.solveza.connect.data.pojo.Auscultation_POJO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

/**
 * Takes the session being summarized, the preferences that hold the login state and bearer token,
 * the API wrapper with its schedulers, the user mode that gates the analysis line, and a
 * RootCheckStrategy that onLoadingStarted hands to the connection check.
 */
class SummaryViewModel(
        application: Application,
        private val patientSession: PatientSession,
        @JvmField val devicePreferences: SessionData,
        private val repository: AuthenticatedApi,
        private val userMode: UserState,
        private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    /** Indicates the users permission to Add or Edit. Right now this means
     * either you are authorized or not.
     */
    @JvmField val isEditable: MutableLiveData<Boolean?> = MutableLiveData(true)
    /**
     * Only onLoadingStarted writes this in this class, setting LOADING through postValue.
     */
    @JvmField val loadingState: MutableLiveData<LoadState> = MutableLiveData()
    /**
     * Nothing in this class assigns this; the three derived LiveData below recompute from it each
     * time it is set while they are observed.
     */
    val summaryAnamnesticInfo: MutableLiveData<AnamnesticInformation_POJO?> = MutableLiveData()
    /**
     * Holds the free-text auscultation note that saveAuscultation sends trimmed. Because it starts
     * as "", saveAuscultation passes its input through until text is entered.
     */
    @JvmField val addNote: MutableLiveData<String?> = MutableLiveData("")
    val singleLiveEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts false, and saveAnamnesticInfo contacts the server only when the value is not false,
     * so a null value also lets saving go ahead.
     */
    val canSave: MutableLiveData<Boolean> = MutableLiveData(false)
    /** with patient info in one string */
    @JvmField val patientInfo: MutableLiveData<String> = MutableLiveData("")
    /**
     * Set to the session's fullName by refreshSummary, next to patientInfo, which is "" without a
     * date of birth and otherwise "<display date>, <lowercased gender>".
     */
    @JvmField val patientMeta: MutableLiveData<String?> = MutableLiveData("")
    /**
     * Each map lambda calls the companion function with this view model. A new
     * summaryAnamnesticInfo value rebuilds both texts, and the flag is true when either the
     * anamnesis summary or the note text is non-empty.
     */
    @JvmField val hasAnamnesticInfo: LiveData<Boolean> = summaryAnamnesticInfo.map { hasAnamnesticContent(this, it) }
    @JvmField val anamnesticText: LiveData<String> = summaryAnamnesticInfo.map { buildAnamnesisSummary(this, it) }
    @JvmField val anamnesticNote: LiveData<String> = summaryAnamnesticInfo.map { buildNoteSummary(this, it) }
    /**
     * Recomputed on each addNote change; isNoteNotEmpty reads addNote.value rather than the
     * emitted argument, and the two are the same value when map runs.
     */
    @JvmField val hasNote: LiveData<Boolean> = addNote.map { isNoteNotEmpty(this, it) }
    /**
     * Holds HTML markup (<br>, <b>, <font>), so the view that shows it has to render HTML rather
     * than plain text.
     */
    @JvmField val recordingSummary: MutableLiveData<String> = MutableLiveData()


    /**
     * Running refreshSummary during construction means the patient line and the recording summary
     * already hold values when the first observer attaches. isEditable then replaces its default
     * true with the current login state.
     */
    init {
        refreshSummary()
        isEditable.value = devicePreferences.isLoggedIn()
    }


    /**
     * Rebuilds the patient line, the name and the recording summary from the current session.
     * Nothing here observes the session, so this must be called again after the session changes.
     * Assigning with .value requires the main thread.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun refreshSummary(){
        val app = getApplication<Application>()
        with(patientSession){
            // Example: a date of birth with a female patient gives "<display date>, female" in the
            // localized wording. A null person or gender falls to the else branch and gives
            // "<display date>, " with an empty tail.
            patientInfo.value = if(dateOfBirth.isEmpty()) "" else { StringBuilder()
                    .append(SessionWindow.parseDisplayDate(dateOfBirth))
                    .append(", ")
                    .append(when (patient.patientPojo.person?.gender) {
                        Gender.female -> app.getString(R.string.doc_female)
                        Gender.male -> app.getString(R.string.doc_male)
                        Gender.other -> app.getString(R.string.doc_non_binary)
                        else -> ""
                    }.toLowerCase(Locale.US))
                    .toString()
            }

            patientMeta.value = fullName
        }

        /** the analysis line of heart recordings is only shown when enabled and the patient age matches */
        val hideAnalysis = !(userMode.isAnalysisEnabled() && !patientSession.patient.patientAgeMissmatch)

        // For each recording this appends a bold header "#id | type, body part, position", then a
        // line with the finding the user documented. Heart recordings may add an analysis line and
        // further titled sections.
        recordingSummary.value = StringBuilder().apply {

            with(patientSession.recordingCollection) {
                val heart = app.getString(R.string.rec_heart)
                val lung = app.getString(R.string.rec_lung)
                val bowel = app.getString(R.string.rec_bowel)

                // Numbers the recordings from 1 in iteration order. The counter is raised before
                // the type is checked, so a recording whose type matches no branch still uses up a
                // number.
                var id = 0

                recordings.forEach {
                    // isNotEmpty() binds to the nearest implicit receiver that declares it.
                    // recordingCollection (the with receiver) is checked before the outer
                    // StringBuilder, so a change to either class can change which one is tested.
                    if (isNotEmpty()) {
                        append("<br><br>")
                    }
                    id += 1

                    // The localized body part name is decapitalized. When it equals the lowercased
                    // "other" label and the recording carries a non-empty otherBodyPart, that free
                    // text replaces it. Example: an "Other" label with otherBodyPart "left flank"
                    // shows "left flank".
                    var recordingBodyPartString = it.bodyPartName(app, it.bodyPart()).decapitalize(Locale.US)
                    if (recordingBodyPartString.isNotEmpty() && it.otherBodyPart().isNotEmpty()) {
                        if (recordingBodyPartString == app.getString(R.string.heart_sound_other).toLowerCase(Locale.US)) {
                            recordingBodyPartString = it.otherBodyPart()
                        }
                    }
                        // Applies the same substitution to the position, using the auscultation
                        // "other" label and otherPosition.
                        var recordingPositionString = it.positionName(app, it.position()).toLowerCase(Locale.US)
                        if (recordingPositionString.isNotEmpty() && it.otherPosition().isNotEmpty()) {
                            if (recordingPositionString == app.getString(R.string.auscultation_pos_other).toLowerCase(Locale.US)) {
                                recordingPositionString = it.otherPosition()
                            }
                        }

                        when {
                            // Picks exactly one of the three recording types. Any other type
                            // appends nothing after the separator.
                            it.soundFileType() == SoundFileType.garnoBex -> {
                                val recordingDiagnosisText: String
                                // Bold header for a heart recording, for example "#2 | Heart,
                                // apex, supine" in the localized words.
                                val aha = "<b>#$id | $heart, $recordingBodyPartString, $recordingPositionString</b>"

                                recordingDiagnosisText = app.getString(R.string.doc_summary_you_heard)
                                val analysisRecordingDiagnosis = it.recordingPOJO.documentation.recordingFindingHeart
                                val otherFinding = it.recordingPOJO.documentation.otherFinding

                                val internalRecognition = StringBuilder()
                                // Turns the user's documented heart finding into text. No murmur
                                // and innocent murmur are wrapped in a green font tag and
                                // pathologic murmur in red_intense; the color int from
                                // ContextCompat is written in its decimal form. Any unlisted
                                // finding leaves the builder empty.
                                when (analysisRecordingDiagnosis){
                                    RecordingFindingHeart.noMurmur-> internalRecognition
                                            .append("<b><font color=\"")
                                            .append(ContextCompat.getColor(app, R.color.green))
                                            .append("\">")
                                            .append(app.resources.getString(R.string.doc_diagnosis_likely_no_murmur))
                                            .append("</font></b>")
                                    RecordingFindingHeart.innocentMurmur->internalRecognition
                                            .append("<b><font color=\"")
                                            .append(ContextCompat.getColor(app, R.color.green))
                                            .append("\">")
                                            .append(app.resources.getString(R.string.doc_diagnosis_likely_innocent_murmur))
                                            .append("</font></b>")
                                    RecordingFindingHeart.pathologicMurmur-> internalRecognition
                                            .append("<b><font color=\"")
                                            .append(ContextCompat.getColor(app, R.color.red_intense))
                                            .append("\">")
                                            .append(app.resources.getString(R.string.doc_diagnosis_likely_pathologic_murmur))
                                            .append("</font></b>")
                                    // For "other", free text from otherFinding is shown with ". "
                                    // in front of it; without free text the generic "other" string
                                    // is used.
                                    RecordingFindingHeart.other ->{
                                        val textDifferential = if (!otherFinding.isNullOrEmpty()){
                                            ". $otherFinding"
                                        }  else {app.getString(R.string.doc_diagnosis_other)}

                                        internalRecognition.append(textDifferential)
                                    }

                                    RecordingFindingHeart.notSure -> internalRecognition
                                            .append(app.getString(R.string.doc_diagnosis_not_sure))
                                    else->{}
                                }
                                // Prefixes the finding with the "you heard" label. An empty
                                // finding leaves only the label and a trailing space.
                                val diagnosis = "$recordingDiagnosisText ${internalRecognition}"

                                // The analysis result may be absent. A null result gives a heart
                                // rate of 0.0 and a null murmur, which produce "n/a bpm" and an
                                // empty verdict.
                                val bpm = it.result?.heartRate ?: 0.0
                                val systolic = app.getString(R.string.doc_summary_solveZa_ID)
                                val position = it.result?.murmur
                                    // Maps the analysed murmur verdict to colored HTML in the same
                                    // way as the documented finding, with green for innocent or
                                    // none and red_intense for pathologic.
                                    val aha2 = StringBuilder()
                                    when (position){
                                        Murmur.innocentMurmur->{
                                        aha2.append("<b><font color=\"")
                                        .append(ContextCompat.getColor(app, R.color.green))
                                        .append("\">")
                                        .append(app.resources.getString(R.string.doc_diagnosis_likely_innocent_murmur))
                                        .append("</font></b>")}
                                        Murmur.noMurmur-> {
                                        aha2.append("<b><font color=\"")
                                        .append(ContextCompat.getColor(app, R.color.green))
                                        .append("\">")
                                        .append(app.resources.getString(R.string.doc_diagnosis_likely_no_murmur))
                                        .append("</font></b>")}
                                        Murmur.pathologicMurmur-> {
                                        aha2.append("<b><font color=\"")
                                        .append(ContextCompat.getColor(app, R.color.red_intense))
                                        .append("\">")
                                        .append(app.resources.getString(R.string.doc_diagnosis_likely_pathologic_murmur))
                                        .append("</font></b>")}
                                        // An error result shows the insufficient-quality message
                                        // instead of a verdict.
                                        Murmur.error -> aha2.append(app.getString(R.string.doc_summary_aha_insf_qual))
                                        else ->{}
                                    }
                                val aha_analyzedDiagnosis  = aha2.toString()

                                // toInt truncates, so 72.8 shows as ", 72bpm". Any value of 0.0 or
                                // below shows ", n/a bpm".
                                val bpmText = if (bpm > 0.0) ", ${bpm.toInt()}bpm" else ", n/a bpm"
                                val analyzed = "$systolic $aha_analyzedDiagnosis$bpmText"

                                // hideAnalysis is true unless analysis is enabled in the user mode
                                // and the patient age does not mismatch. Example: analysis enabled
                                // but with an age mismatch, only the header and the documented
                                // finding are shown.
                                if(hideAnalysis){
                                    append("$aha<br>$diagnosis")
                                } else {
                                    append("$aha<br>$diagnosis<br>$analyzed")
                                }

                                // A null murmurCharacteristic makes the whole
                                // murmur-characteristics section empty, and its title is then
                                // skipped further down.
                                val documentingFinding = it.recordingPOJO.documentation.murmurCharacteristic
                                val output = if(documentingFinding == null) "" else StringBuilder().apply {
                                    val timingAndGrade = documentingFinding.timingGrade
                                    // Example: systolic with mid timing and grade 3 gives
                                    // "<systolic>: <mid>, 3". A grade without timing gives
                                    // "<systolic>: 3", and neither gives only the systolic label.
                                    // A grade of 0 counts as not set.
                                    if(timingAndGrade.systolic) {
                                        append(app.getString(R.string.doc_path_systolic))
                                        if(timingAndGrade.systolicTiming != FindingTiming.notSelected ||
                                                timingAndGrade.systolicGrade != 0) {
                                            append(StringBuilder(": ").apply {
                                                if(timingAndGrade.systolicTiming != FindingTiming.notSelected) {
                                                    append(when(timingAndGrade.systolicTiming) {
                                                        FindingTiming.early -> app.getString(R.string.doc_path_timing_early)
                                                        FindingTiming.mid -> app.getString(R.string.doc_path_timing_mid)
                                                        FindingTiming.late -> app.getString(R.string.doc_path_timing_late)
                                                        FindingTiming.holo -> app.getString(R.string.doc_path_timing_holo)
                                                        else -> ""
                                                    })
                                                }
                                                if(timingAndGrade.systolicGrade != 0) {
                                                    if(timingAndGrade.systolicTiming != FindingTiming.notSelected) {
                                                        append(", ")
                                                    }
                                                    // StringBuilder.append(Int) writes the grade as
                                                    // decimal digits.
                                                    append(timingAndGrade.systolicGrade)
                                                }
                                            }.toString())
                                        }
                                    }

                                    // Uses the same format as the systolic part. The "<br />"
                                    // separator is added only when something was written before it
                                    // in this section's builder.
                                    if(timingAndGrade.diastolic) {
                                        if(isNotEmpty()) {
                                            append("<br />")
                                        }
                                        append(app.getString(R.string.doc_path_diastolic))
                                        if(timingAndGrade.diastolicTiming != FindingTiming.notSelected ||
                                                timingAndGrade.diastolicGrade != 0) {
                                            append(StringBuilder(": ").apply {
                                                if(timingAndGrade.diastolicTiming != FindingTiming.notSelected) {
                                                    append(when(timingAndGrade.diastolicTiming) {
                                                        FindingTiming.early -> app.getString(R.string.doc_path_timing_early)
                                                        FindingTiming.mid -> app.getString(R.string.doc_path_timing_mid)
                                                        FindingTiming.late -> app.getString(R.string.doc_path_timing_late)
                                                        FindingTiming.holo -> app.getString(R.string.doc_path_timing_holo)
                                                        else -> ""
                                                    })
                                                }
                                                if(timingAndGrade.diastolicGrade != 0) {
                                                    if(timingAndGrade.diastolicTiming != FindingTiming.notSelected) {
                                                        append(", ")
                                                    }
                                                    append(timingAndGrade.diastolicGrade)
                                                }
                                            }.toString())
                                        }
                                    }

                                    // The pitch enum name is rewritten with localized words by
                                    // substring replace. For example, the name "low" becomes the
                                    // localized low string, while a name that contains none of the
                                    // three words is shown unchanged.
                                    if(documentingFinding.pitch != Pitch.notSelected) {
                                        if(isNotEmpty()) {
                                            append("<br />")
                                        }
                                        append(app.getString(R.string.doc_path_pitch))
                                        append(": ")
                                        append(documentingFinding.pitch.name
                                                .replace("low", app.getString(R.string.doc_path_pitch_low))
                                                .replace("medium", app.getString(R.string.doc_path_pitch_medium))
                                                .replace("high", app.getString(R.string.doc_path_pitch_high)))
                                    }
                                    if(documentingFinding.shape != Shape.notSelected) {
                                        if(isNotEmpty()) {
                                            append("<br />")
                                        }
                                        // Only crescendo, decrescendo, cresDecres and plateau are
                                        // given localized words. Any other selected shape is shown
                                        // under its raw enum name.
                                        var shapeName = documentingFinding.shape.name
                                        if(documentingFinding.shape == Shape.crescendo) {
                                            shapeName = shapeName.replace("crescendo", app.getString(R.string.doc_path_shape_crescendo))
                                        }
                                        if(documentingFinding.shape == Shape.decrescendo) {
                                            shapeName = shapeName.replace("decrescendo", app.getString(R.string.doc_path_shape_decrescendo))
                                        }
                                        if(documentingFinding.shape == Shape.cresDecres) {
                                            shapeName = shapeName.replace("cresDecres", app.getString(R.string.doc_path_shape_cres_decr))
                                        }
                                        if(documentingFinding.shape == Shape.plateau) {
                                            shapeName = shapeName.replace("plateau", app.getString(R.string.doc_path_shape_plateau))
                                        }
                                        append(app.getString(R.string.doc_path_shape))
                                        append(": ")
                                        append(shapeName)
                                    }
                                    // The tonal quality is rewritten through the same substring
                                    // replacement as pitch, for the musical, harsh, blowing and
                                    // dull words.
                                    if(documentingFinding.tonalQuality != TonalQuality.notSelected) {
                                        if (isNotEmpty()) {
                                            append("<br />")
                                        }
                                        append(app.getString(R.string.doc_path_tonal_quality))
                                        append(": ")
                                        append(documentingFinding.tonalQuality.name
                                                .replace("musical", app.getString(R.string.doc_path_tonal_quality_musical))
                                                .replace("harsh", app.getString(R.string.doc_path_tonal_quality_harsh))
                                                .replace("blowing", app.getString(R.string.doc_path_tonal_quality_blowing))
                                                .replace("dull", app.getString(R.string.doc_path_tonal_quality_dull)))
                                    }
                                    // A free-text note for the murmur is added last and only when
                                    // it is non-empty.
                                    if (!documentingFinding.note.isNullOrEmpty()){
                                        if (isNotEmpty()) {
                                            append("<br />")
                                        }
                                        append(app.getString(R.string.doc_summary_note))
                                        append(" ")
                                        append(documentingFinding.note)
                                    }

                                }.toString()

                                // The "murmur characteristics" title and its body are added only
                                // when at least one of the parts above produced text.
                                if (output.isNotEmpty()) {
                                    if (isNotEmpty()) {
                                        append("<br>")
                                    }
                                    append("<b>${app.getString(R.string.doc_Murmur_characteristics)}</b>")
                                    append("<br>")
                                    append(output)

                                }

                                //PATHOLOGY
                                val pathology = it.recordingPOJO.documentation.pathology
                                // Builds the pathology text in stages: stenosis, insufficiency,
                                // regurgitation and septal defect. Each stage copies the text so
                                // far, appends a list through SummaryFormatter.appendFindingList,
                                // then replaces the raw finding keys in the whole accumulated text
                                // with localized valve or chamber names. A null pathology gives
                                // "".
                                val outputPathology = if(pathology == null) "" else {
                                    val stenosisText = StringBuilder().also { builder ->
                                        SummaryFormatter.appendFindingList(builder,
                                                app.getString(R.string.doc_path_stenosis) + " ", pathology.stenosis)
                                    }.toString().replace("aorticStenosis", app.getString(R.string.doc_path_aortic))
                                            .replace("mitralStenosis", app.getString(R.string.doc_path_mitral))
                                            .replace("pulmonicStenosis", app.getString(R.string.doc_path_pulmonic))
                                            .replace("tricuspidStenosis", app.getString(R.string.doc_path_tricuspid))

                                    // Starting from stenosisText keeps the earlier stages in
                                    // front. The replace calls then run over the full text, not
                                    // only the part just appended.
                                    val insufficiencyText = StringBuilder(stenosisText).also { builder ->
                                        SummaryFormatter.appendFindingList(builder,
                                                app.getString(R.string.doc_path_insufficiency) + " ", pathology.insufficiency)
                                    }.toString().replace("aorticInsufficiency", app.getString(R.string.doc_path_aortic))
                                            .replace("pulmonicInsufficiency", app.getString(R.string.doc_path_pulmonic))
                                            .replace("tricuspidInsufficiency", app.getString(R.string.doc_path_tricuspid))

                                    val regurgitationText = StringBuilder(insufficiencyText).also { builder ->
                                        SummaryFormatter.appendFindingList(builder,
                                                app.getString(R.string.doc_path_regurgitation) + " ", pathology.regurgitation)
                                    }.toString().replace("mitralRegurgitation", app.getString(R.string.doc_path_mitral))
                                            .replace("tricuspidRegurgitation", app.getString(R.string.doc_path_tricuspid))

                                    val septalDefectText = StringBuilder(regurgitationText).also { builder ->
                                        SummaryFormatter.appendFindingList(builder,
                                                app.getString(R.string.doc_path_septal_defect) + " ", pathology.septalDefect)
                                    }.toString().replace("atrialSeptalDefect", app.getString(R.string.doc_path_atrial))
                                            .replace("ventricularSeptalDefect", app.getString(R.string.doc_path_ventricular))

                                    // PDA is added as "<abbreviation> (<full name>)" only when the
                                    // value equals Pda.pda, followed by the pathology note when it
                                    // is non-empty.
                                    StringBuilder(septalDefectText).apply {
                                        if(Pda.pda == pathology.pda) {
                                            if(isNotEmpty()) {
                                                append("<br />")
                                            }
                                            append(app.getString(R.string.doc_path_pda) + " ("
                                                    + app.getString(R.string.doc_path_patent_ductus_arteriosus) + ")")
                                        }

                                        if (!pathology.note.isNullOrEmpty()){
                                            if (isNotEmpty()) {
                                                append("<br />")
                                            }
                                            append(app.getString(R.string.doc_summary_note))
                                            append(" ")
                                            append(pathology.note)
                                        }
                                    }.toString()
                                }

                                // Titled "suspected type", the same title the innocent-murmur
                                // section uses below. A recording with both kinds of documentation
                                // therefore shows that title twice.
                                if (outputPathology.isNotEmpty()) {
                                    if (isNotEmpty()) {
                                        append("<br>")
                                    }
                                    append("<b>${app.getString(R.string.doc_summary_suspected_type)}</b>")
                                    append("<br>")
                                    append(outputPathology)
                                }

                                // SummaryFormatter builds the innocent-murmur text. An empty
                                // result skips the section.
                                val outputInnocent = SummaryFormatter.buildInnocentMurmurSummary(
                                        app,
                                        it.recordingPOJO.documentation.innocentMurmur
                                )

                                if (outputInnocent.isNotEmpty()) {
                                    if (isNotEmpty()) {
                                        append("<br>")
                                    }
                                    append("<b>${app.getString(R.string.doc_summary_suspected_type)}</b>")
                                    append("<br>")
                                    append(outputInnocent)
                                }

                                //HEART SOUNDS CHARACTER
                                val outputCharacter = SummaryFormatter.buildGarnoBexSummary(
                                        app,
                                        it.recordingPOJO.documentation.garnoBex
                                )

                                // The heart-sounds section, built by SummaryFormatter from the
                                // garnoBex documentation, is added only when that text is
                                // non-empty.
                                if (outputCharacter.isNotEmpty()) {
                                    if (isNotEmpty()) {
                                        append("<br>")
                                    }
                                    append("<b>${app.getString(R.string.doc_Heart_Sounds_Characteristics)}</b>")
                                    append("<br>")
                                    append(outputCharacter)
                                }

                                //Arrhythmia
                                    val outputArrhythmia = SummaryFormatter.buildArrhythmiaSummary(
                                        app, it.recordingPOJO.documentation.arrhythmia)

                                // The arrhythmia section, built from the arrhythmia documentation,
                                // is the last part of a heart recording's entry.
                                if (outputArrhythmia.isNotEmpty()) {
                                    if (isNotEmpty()) {
                                        append("<br>")
                                    }
                                    append("<b>${app.getString(R.string.doc_arrhythmias_head)}</b>")
                                    append("<br>")
                                    append(outputArrhythmia)
                                }

                            }


                            // A lung entry adds the recording side (lowercased with Locale.ROOT)
                            // to its header. It has no analysis line and no extra sections.
                            it.soundFileType() == SoundFileType.lungSound -> {
                                val recordingPositionText: String
                                val position = it.sideName(app, it.recordingPOJO.recordingSide).toLowerCase(Locale.ROOT)
                                val aha = "<b>#$id | $lung, $recordingBodyPartString, $recordingPositionString, $position</b>"

                                recordingPositionText = app.getString(R.string.doc_summary_you_heard)
                                val analysisRecordingDiagnosis = it.recordingPOJO.documentation.recordingFindingLung
                                val otherFinding = it.recordingPOJO.documentation.otherFinding

                                // Maps the documented lung finding to a localized phrase. "other"
                                // uses ". " plus otherFinding or the generic string, and an
                                // unlisted value yields "", so only the "you heard" label remains.
                                val recordingRecognition = when (analysisRecordingDiagnosis){
                                    RecordingFindingLung.normal -> app.getString(R.string.doc_diagnosis_likely_normal)
                                    RecordingFindingLung.wheezing-> app.getString(R.string.doc_diagnosis_likely_wheezing)
                                    RecordingFindingLung.crackling -> app.getString(R.string.doc_diagnosis_likely_crackling)
                                    RecordingFindingLung.stridor -> app.getString(R.string.doc_diagnosis_likely_stridor)
                                    RecordingFindingLung.ronchi -> app.getString(R.string.doc_diagnosis_likely_ronchi)

                                    RecordingFindingLung.other -> {
                                        if (!otherFinding.isNullOrEmpty()){
                                            ". $otherFinding"
                                        }  else {app.getString(R.string.doc_diagnosis_other)}
                                    }

                                    RecordingFindingLung.notSure -> app.getString(R.string.doc_diagnosis_not_sure)
                                    else->""
                                }
                                val diagnosis = "$recordingPositionText $recordingRecognition"

                                append("$aha<br>$diagnosis")

                            }

                            // A bowel entry has the header and the documented finding only, mapped
                            // in the same way as the lung finding.
                            it.soundFileType() == SoundFileType.bowelSound -> {
                                val recordingDiagnosisText: String
                                val aha = "<b>#$id | $bowel, $recordingBodyPartString, $recordingPositionString</b>"

                                recordingDiagnosisText = app.getString(R.string.doc_summary_you_heard)

                                val analysisRecordingDiagnosis = it.recordingPOJO.documentation.recordingFindingBowel
                                val otherFinding = it.recordingPOJO.documentation.otherFinding

                                val recordingRecognition = when (analysisRecordingDiagnosis){
                                    RecordingFindingBowel.absentSounds -> app.getString(R.string.doc_diagnosis_Absent_sounds)
                                    RecordingFindingBowel.hypoactive -> app.getString(R.string.doc_diagnosis_Hypoactive)
                                    RecordingFindingBowel.active -> app.getString(R.string.doc_diagnosis_Active)
                                    RecordingFindingBowel.hyperactive -> app.getString(R.string.doc_diagnosis_Hyperactive)
                                    RecordingFindingBowel.other -> {
                                        val textDifferential = if (!otherFinding.isNullOrEmpty()){
                                            ". $otherFinding"
                                        }  else {app.getString(R.string.doc_diagnosis_other)}

                                        textDifferential
                                    }

                                    RecordingFindingBowel.notSure -> app.getString(R.string.doc_diagnosis_not_sure)
                                    else->""
                                }
                                val diagnosis = "$recordingDiagnosisText $recordingRecognition"

                                append("$aha<br>$diagnosis")
                            }
                        }
                    }
                }
        }.toString()
    }



    companion object{

        /** Sends anamnestic information to the server unless saving is disabled. Updates it when it is already on the server, else adds it. */
        @JvmStatic
        fun saveAnamnesticInfo(viewModel: SummaryViewModel, it: Observable<Any>): Observable<out Any> {
            // A null canSave also proceeds. Only an explicit false passes the input through
            // unchanged.
            if (viewModel.canSave.value != false) {
                // A missing anamnesis throws right away in the caller's thread, before any
                // Observable exists, so it never reaches an Rx error handler.
                val pojo = viewModel.patientSession.anamnesticInformation ?: throw Exception("Anamnestic information empty")
                viewModel.repository.apply {
                    with(viewModel){
                        val authString = "bearer ${devicePreferences.token}"
                        // mIsAnamnesticInfoOnServer selects an update (PUT) or an add for the
                        // patient. The add path also accepts 409, so an entry that already exists
                        // on the server does not fail the chain.
                        if (patientSession.patient.mIsAnamnesticInfoOnServer) {
                            // map turns a non-200 status into an HttpException. doOnError is
                            // placed after map, so it logs both network failures and status
                            // failures before the error continues downstream.
                            return api.putAnamnesticInformation(authString, pojo)
                                    .subscribeOn(subscribeScheduler)
                                    .observeOn(observeScheduler)
                                    .map { response -> requireSuccessAnamnesis(response) }
                                    .doOnError { e -> onPutAnamnesisError(viewModel, e) }
                        } else return api.addAnamnesticInformation(authString, pojo, patientSession.patientId)
                                .subscribeOn(subscribeScheduler)
                                .observeOn(observeScheduler)
                                .map { response -> requireCreatedOrConflict(response) }
                                .doOnError { e -> onAddAnamnesisError(viewModel, e) }

                    }
                }

            }

            // Reached when canSave is false: the caller's value is re-emitted so the chain goes on
            // without a request.
            return Observable.just(it)
        }

        /** Sends auscultation note to the server. */
        @JvmStatic
        fun saveAuscultation(viewModel: SummaryViewModel, it: Any): Observable<out Any> {
            with(viewModel){
                // Proceeds when the note is null or non-empty. An empty note skips to the
                // pass-through at the end.
                if (addNote.value?.isEmpty() != true){

                    // The note is attached to the auscultation identified by the recording
                    // collection's sessionId, so at least one recording is required.
                    if (patientSession.recordingCollection.recordings.size >= 1){

                        val pojo = Auscultation_POJO().apply {
                            id = patientSession.recordingCollection.sessionId
                            // trim removes surrounding whitespace, and a null note stays null.
                            note = addNote.value?.trim()
                        }

                        repository.run{
                            val token = "bearer ${devicePreferences.token}"
                            return api.putAuscultation(token, pojo)
                                    .subscribeOn(subscribeScheduler)
                                    .observeOn(observeScheduler)
                                    .map { response -> requireSuccessAuscultation(response) }
                                    .doOnError { e -> onPutAuscultationError(viewModel, e) }
                        }

                    }

                    // Reached when a note is present but there are no recordings. Like the
                    // anamnesis case, it throws synchronously rather than emitting an Rx error.
                    throw Exception("Documentation information empty")

                }
            }
            return Observable.just(it)
        }

        @JvmStatic
        fun onLoadingStarted(viewModel: SummaryViewModel, disposable: Disposable){
            // postValue can be called from any thread; observers receive LOADING later on the main
            // thread.
            viewModel.loadingState.postValue(LoadState.LOADING)
            // Passes the injected RootCheckStrategy to checkInternetConnection.
            viewModel.checkInternetConnection(viewModel.checkInternetConnection)
        }

        @JvmStatic
        fun requestEmail(viewModel: SummaryViewModel, it: Any): Observable<out Any> {
            // Requests the patient's email only when isEditable is exactly true. For false or null
            // the input is re-emitted unchanged.
            if (viewModel.isEditable.value == true) {
                return viewModel.repository.run {
                    api.getEmail(
                        "bearer ${viewModel.devicePreferences.token}",
                        viewModel.patientSession.patientId
                            )
                            .subscribeOn(subscribeScheduler)
                            .observeOn(observeScheduler)
                            .map { response -> requireSuccess(response) }
                            .doOnError { e -> onEmailError(viewModel, e) }
                }
            } else return Observable.just(it)
        }

        @JvmStatic
        fun onPutAnamnesisError(viewModel: SummaryViewModel, e: Throwable){
            // Each error handler logs to analytics under a fixed tag that names the failed
            // request, so failures can be told apart.
            viewModel.logErrorToAnalytics(e, "PUT_ANAMNESTICINFORMATION")
        }

        @JvmStatic
        fun onAddAnamnesisError(viewModel: SummaryViewModel, e: Throwable){
            viewModel.logErrorToAnalytics(e, "ADD_ANAMNESTICINFORMATION")
        }

        @JvmStatic
        fun onPutAuscultationError(viewModel: SummaryViewModel, e: Throwable){
            viewModel.logErrorToAnalytics(e, "PUT_AUSCULTATION")
        }

        @JvmStatic
        fun onEmailError(viewModel: SummaryViewModel, e: Throwable){
            viewModel.logErrorToAnalytics(e, "GET_EMAIL")
        }


        /** Indicates if there is any anamnestic text to show. */
        @JvmStatic
        fun hasAnamnesticContent(viewModel: SummaryViewModel, anamnesticInformationPojo: AnamnesticInformation_POJO?) : Boolean{
            // return true if anamnestic text is not empty
            return anamnesticInformationPojo?.let {
                // Example: a pojo with no anamnesis text but the note "fever" still gives true,
                // because the note summary is non-empty. A null pojo gives false.
                buildAnamnesisSummary(viewModel, anamnesticInformationPojo).isNotEmpty() || buildNoteSummary(viewModel, anamnesticInformationPojo).isNotEmpty()
            } ?: false
        }

        /** Builds user facing anamnesis summary. */
        @JvmStatic
        fun buildAnamnesisSummary(viewModel: SummaryViewModel, anamnesticInformationPojo: AnamnesticInformation_POJO?): String{
            with(viewModel.getApplication<Application>()) {
                // Formats with the application context, so the summary uses the app's current
                // resources. How a null pojo is handled is left to SummaryFormatter.
                return SummaryFormatter.buildAnamnesticSummary(this, anamnesticInformationPojo)
            }
        }

        /** Builds user facing note summary. */
        @JvmStatic
        fun buildNoteSummary(viewModel: SummaryViewModel, anamnesticInformationPojo: AnamnesticInformation_POJO?): String {
            // A null pojo, a null note or an empty note all give "". Otherwise the note label is
            // joined to the text with one space.
            anamnesticInformationPojo?.anamnesisNote?.let{ noteString ->
                if (noteString.isNotEmpty()) {
                    with(viewModel.getApplication<Application>()) {
                            return "${getString(R.string.doc_summary_note)} $noteString"
                    }
                }
            }
            return ""
        }

        /** Indicates if note contains text. */
        @JvmStatic
        fun isNoteNotEmpty(viewModel: SummaryViewModel, text: String?): Boolean{
            // Returns false when addNote holds null or "".
            return viewModel.addNote.value?.isNotEmpty()?:false
        }


        // Response checks

        @JvmStatic
        fun requireSuccess(response: Response<*>) {
            // Only status 200 counts as success, so 204 or any other 2xx also throws. Throwing
            // inside map turns the stream into an error.
            if (response.raw().code != 200) {
                throw HttpException(response)
            }
        }

        @JvmStatic
        fun requireSuccessAnamnesis(response: Response<*>) {
            // Applies the same exact-200 rule to the anamnesis update.
            if (response.raw().code != 200) {
                throw HttpException(response)
            }
        }

        @JvmStatic
        fun requireCreatedOrConflict(response: Response<*>) {
            // Example: 201 (created) and 409 (conflict) pass, while 200 or 500 throw an
            // HttpException that carries the response.
            val code = response.raw().code
            if (code != 201 && code != 409) {
                throw HttpException(response)
            }
        }

        @JvmStatic
        fun requireSuccessAuscultation(response: Response<*>) {
            // Applies the exact-200 rule to the auscultation note update.
            if (response.raw().code != 200) {
                throw HttpException(response)
            }
        }

    }
}
