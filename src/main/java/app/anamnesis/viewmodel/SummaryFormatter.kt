/*
 * Builds the localized HTML summary fragments for four kinds of findings: anamnesis, arrhythmia,
 * heart sounds and innocent murmurs. Each builder returns an empty string for a null POJO. It
 * renders enum collections with the list's own toString, strips the brackets, and then swaps each
 * enum's text for a localized label using plain substring replacement. Sections are joined with
 * "<br />" or "<br/>", and a free-text note goes last behind a localized label. The arrhythmia
 * builder relies on appendListFormatted and appendSeparated to place line breaks and commas only
 * between non-empty parts.
 */
package app.anamnesis.viewmodel

import android.content.Context

import com.solveza.connect.R
import com.solveza.connect.data.enums.anamnesis.GeneralHistory
import com.solveza.connect.data.enums.anamnesis.History
import com.solveza.connect.data.enums.anamnesis.Operation
import com.solveza.connect.data.enums.arrhythmia.Arrhythmia
import com.solveza.connect.data.enums.arrhythmia.HeartBlock
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia
import com.solveza.connect.data.enums.arrhythmia.VentricularArrhythmia
import com.solveza.connect.data.enums.findings.InnocentMurmurType
import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex
import com.solveza.connect.data.enums.heartsounds.SplitS2
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import com.solveza.connect.data.pojo.Arrhythmia_POJO
import com.solveza.connect.data.pojo.GarnoBex_POJO
import com.solveza.connect.data.pojo.InnocentMurmur_POJO

/*
 * Formatting helpers that produce HTML summary strings, one per finding
 * category. Each builder takes a POJO and a Context (used only to resolve
 * localized label strings via context.getString).
 */
object SummaryFormatter {
    /**
     * Produces up to three parts: a history heading with a note, an operations heading with a
     * note, and the general-history items. Each part starts with "<br />" only when something was
     * already written, and any part can be absent. The history and operations lists of the passed
     * POJO are reordered in place, so the caller sees the changed order afterwards.
     */
    fun buildAnamnesticSummary(context: Context, pojo: AnamnesticInformation_POJO?): String
    {
        if(pojo==null)
            return ""
        val anamnesticInfoBuilder=StringBuilder()
        val note:String= pojo.historyNote ?: ""
        // Move the "other" entry to the end of the list
        if(pojo.history!=null && pojo.history.contains(History.otherHistory)) {
            // Removing and re-adding moves the entry to the tail of the same list object, so the
            // "other" label is always printed last. For example, [otherHistory,
            // historyOfCongenitalHeartDisease] becomes [historyOfCongenitalHeartDisease,
            // otherHistory].
            pojo.history.remove(History.otherHistory)
            pojo.history.add(History.otherHistory)
        }
        // An empty list prints "[]", which becomes "" once the brackets are stripped. A list such
        // as [a, b] becomes "a, b" before each enum text is replaced by its label. Every replace
        // acts on all matching substrings of the joined text.
        val historyStr:String=pojo.history.toString()
            .replace("[","")
            .replace("]","")
            .replace(History.familyHistoryOfSuddenCardiacDeath.toString(),context.getString(R.string.doc_fam_his_card_death))
            .replace(History.historyOfCongenitalHeartDisease.toString(),context.getString(R.string.doc_his_con_heart_disease))
            .replace(History.otherHistory.toString(),context.getString(R.string.doc_anamnestic_history_other))
        // The section opens only if either text is longer than one character. A lone one-character
        // note therefore produces no heading, but once the history text is present, any note of at
        // least one character is added.
        if(historyStr.length>1||note.length>1) {
            anamnesticInfoBuilder.append(context.getString(R.string.doc_History_head))
            anamnesticInfoBuilder.append(" (")
            if(historyStr.length>1){
                // When both are present, the note follows the list after a comma and is set in
                // italics, for example "Heading (a, b, <i>[Note: text]</i>)".
                if(note.length>=1){
                    anamnesticInfoBuilder.append(historyStr)
                    anamnesticInfoBuilder.append(", <i>[")
                    anamnesticInfoBuilder.append(context.getString(R.string.doc_anamnestic_note))
                    anamnesticInfoBuilder.append(": ")
                    anamnesticInfoBuilder.append(note)
                    anamnesticInfoBuilder.append("]</i>")
                }else{
                    anamnesticInfoBuilder.append(historyStr)
                }
            }else{
                // When there is no history text, the note alone fills the parentheses in plain
                // brackets, without italics.
                anamnesticInfoBuilder.append("[")
                anamnesticInfoBuilder.append(context.getString(R.string.doc_anamnestic_note))
                anamnesticInfoBuilder.append(": ")
                anamnesticInfoBuilder.append(note)
                anamnesticInfoBuilder.append("]")
            }
            anamnesticInfoBuilder.append(")")
        }
        // Move the "other" entry to the end of the list
        if(pojo.operations.contains(Operation.otherOperation)) {
            // This is the same move-to-end step as for history, applied to the operations list. It
            // also mutates the POJO.
            pojo.operations.remove(Operation.otherOperation)
            pojo.operations.add(Operation.otherOperation)
        }
        val operationsNoteStr:String= pojo.operationsNote ?: ""
        val operationsStr:String=pojo.operations.toString()
            .replace("[","")
            .replace("]","")
            .replace(Operation.heartBypass.toString(),context.getString(R.string.doc_heart_bypass))
            .replace(Operation.heartSurgery.toString(),context.getString(R.string.doc_heart_surgery))
            .replace(Operation.operatedCongenitalHeartDisease.toString(), context.getString(R.string.doc_op_con_heart_disease))
            .replace(Operation.operatedHeartDisease.toString(), context.getString(R.string.doc_op_heart_disease))
            .replace(Operation.otherOperation.toString(),context.getString(R.string.doc_anamnestic_operations_other))
        // The operations section follows the same rules as the history section. It opens when
        // either text is longer than one character, and the line break is added only when the
        // history section was written.
        if(operationsStr.length>1||operationsNoteStr.length>1) {
            if(anamnesticInfoBuilder.isNotEmpty())
                anamnesticInfoBuilder.append("<br />")
            anamnesticInfoBuilder.append(context.getString(R.string.doc_operations_head))
            anamnesticInfoBuilder.append(" (")
            if(operationsStr.length>1){
                if(operationsNoteStr.length>=1){
                    anamnesticInfoBuilder.append(operationsStr)
                    anamnesticInfoBuilder.append(", <i>[")
                    anamnesticInfoBuilder.append(context.getString(R.string.doc_anamnestic_note))
                    anamnesticInfoBuilder.append(": ")
                    anamnesticInfoBuilder.append(operationsNoteStr)
                    anamnesticInfoBuilder.append("]</i>")
                }else{
                    anamnesticInfoBuilder.append(operationsStr)
                }
            }else{
                anamnesticInfoBuilder.append("[")
                anamnesticInfoBuilder.append(context.getString(R.string.doc_anamnestic_note))
                anamnesticInfoBuilder.append(": ")
                anamnesticInfoBuilder.append(operationsNoteStr)
                anamnesticInfoBuilder.append("]")
            }
            anamnesticInfoBuilder.append(")")
        }
        // The general-history items get no heading and no note. They are appended as a bare
        // comma-separated line when the joined text is longer than one character.
        val data:String=pojo.data.toString()
            .replace("[","")
            .replace("]","")
            .replace(GeneralHistory.cardiomyopathy.toString(),context.getString(R.string.doc_cardiomyopathy))
            .replace(GeneralHistory.historyOfHeartInfection.toString(),context.getString(R.string.doc_history_of_heart_infection))
            .replace(GeneralHistory.historyOfMyocardialInfarction.toString(),context.getString(R.string.doc_history_of_myocardial_infarction))
            .replace(GeneralHistory.syncope.toString(),context.getString(R.string.doc_syncope))
        if(data.length>1) {
            if(anamnesticInfoBuilder.isNotEmpty())
                anamnesticInfoBuilder.append("<br />")
            anamnesticInfoBuilder.append(data)
        }
        return anamnesticInfoBuilder.toString()
    }

    /**
     * Builds the text in three stages that reuse one builder: ventricular, supraventricular, then
     * the remaining flags. Each stage is converted to a string, translated on its own, and the
     * builder is cleared before the next stage. The note is added after all replacements, so its
     * text is never altered by them.
     */
    fun buildArrhythmiaSummary(context: Context, pojo: Arrhythmia_POJO?): String
    {
        if(pojo==null)
            return ""
        val arrhythmiaInfoBuilder=StringBuilder()
        if(pojo.ventricularArrhythmia.size>0)
            // The builder is still empty here, so no line break is added. With subtypes
            // [ventricularTachycardia], the result is "ventricularArrhythmia
            // (ventricularTachycardia)" before translation.
            appendListFormatted(arrhythmiaInfoBuilder,Arrhythmia.ventricularArrhythmia.toString()+" ",pojo.ventricularArrhythmia,true)
        else if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.ventricularArrhythmia))
            // This branch covers a category selected in the "other" list without any subtypes:
            // only the bare category text is written.
            arrhythmiaInfoBuilder.append(Arrhythmia.ventricularArrhythmia.toString())
        var ventricularArrhythmia:String=arrhythmiaInfoBuilder.toString()
            .replace(Arrhythmia.ventricularArrhythmia.toString(), context.getString(R.string.doc_vent_arr))
            .replace(VentricularArrhythmia.prematureVentricularContraction.toString(), context.getString(R.string.doc_pre_vent_cont))
            .replace(VentricularArrhythmia.ventricularTachycardia.toString(), context.getString(R.string.doc_vent_tach))
            .replace(VentricularArrhythmia.ventricularFibrillation.toString(), context.getString(R.string.doc_vent_fibr))
        arrhythmiaInfoBuilder.clear()
        if(pojo.supraventricularArrhythmia.size>0)
            // This follows the same pattern as the ventricular stage and starts from a cleared
            // builder, so it never gets a leading "<br />".
            appendListFormatted(arrhythmiaInfoBuilder,Arrhythmia.supraventricularArrhythmia.toString()+" ",pojo.supraventricularArrhythmia,true)
        else if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.supraventricularArrhythmia))
            arrhythmiaInfoBuilder.append(Arrhythmia.supraventricularArrhythmia.toString())
        val supraventricularArrhythmia=arrhythmiaInfoBuilder.toString()
            .replace(Arrhythmia.supraventricularArrhythmia.toString(), context.getString(R.string.doc_arr_supr))
            .replace(SupraventricularArrhythmia.supraventricularTachycardia.toString(), context.getString(R.string.doc_arr_supr_tach))
            .replace(SupraventricularArrhythmia.atrialFibrillation.toString(), context.getString(R.string.doc_arr_supr_atr_fibr))
            .replace(SupraventricularArrhythmia.otherSva.toString(), context.getString(R.string.doc_arr_supr_other))
        arrhythmiaInfoBuilder.clear()
        // This reassembles the translated parts. appendSeparated adds ", " only when both sides
        // are non-empty, so either group can be missing without leaving a stray comma.
        arrhythmiaInfoBuilder.append(ventricularArrhythmia)
        appendSeparated(arrhythmiaInfoBuilder,supraventricularArrhythmia)
        if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.pots))
            appendSeparated(arrhythmiaInfoBuilder,Arrhythmia.pots.toString())
        if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.heartBlock)) {
            appendSeparated(arrhythmiaInfoBuilder,Arrhythmia.heartBlock.toString())
            // The degree appears in parentheses right after the heart block text. Any other value
            // of heartBlock adds nothing, so only the bare heart block label appears.
            when (pojo.heartBlock) {
                HeartBlock.firstDegree -> arrhythmiaInfoBuilder.append(" (").append(HeartBlock.firstDegree.toString()).append(")")
                HeartBlock.secondDegree -> arrhythmiaInfoBuilder.append(" (").append(HeartBlock.secondDegree.toString()).append(")")
                HeartBlock.thirdDegree -> arrhythmiaInfoBuilder.append(" (").append(HeartBlock.thirdDegree.toString()).append(")")
                else -> {}
            }
        }
        if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.pacemaker))
            appendSeparated(arrhythmiaInfoBuilder,Arrhythmia.pacemaker.toString())
        if(pojo.other.size>0 && pojo.other.contains(Arrhythmia.bradycardia))
            appendSeparated(arrhythmiaInfoBuilder,Arrhythmia.bradycardia.toString())
        // This pass runs over the whole joined text, including the ventricular and
        // supraventricular labels that were already localized in the earlier stages.
        var others:String=arrhythmiaInfoBuilder.toString()
            .replace(Arrhythmia.pots.toString(), context.getString(R.string.doc_arr_POTS))
            .replace(Arrhythmia.heartBlock.toString(), context.getString(R.string.doc_arr_heart_block))
            .replace(HeartBlock.firstDegree.toString(), context.getString(R.string.doc_arr_heart_block_first_degree))
            .replace(HeartBlock.secondDegree.toString(), context.getString(R.string.doc_arr_heart_block_second_degree))
            .replace(HeartBlock.thirdDegree.toString(), context.getString(R.string.doc_arr_heart_block_third_degree))
            .replace(Arrhythmia.pacemaker.toString(), context.getString(R.string.doc_arr_pacemaker))
            .replace(Arrhythmia.bradycardia.toString(), context.getString(R.string.doc_arr_bradycardia))
        arrhythmiaInfoBuilder.clear()
        // The builder is refilled with the fully translated text so the note can be appended after
        // it untouched.
        arrhythmiaInfoBuilder.append(others)
        val note=pojo.note
        if(note!=null)
            if(note.isNotEmpty()) {
                // The "<br/>" goes in only when some arrhythmia text exists. With no findings, the
                // result starts directly with the note label.
                if(others.isNotEmpty())
                    arrhythmiaInfoBuilder.append("<br/>")
                arrhythmiaInfoBuilder.append(context.getString(R.string.doc_summary_note))
                arrhythmiaInfoBuilder.append(" ")
                arrhythmiaInfoBuilder.append(pojo.note)
            }
        return arrhythmiaInfoBuilder.toString()
    }

    /**
     * Lists the selected heart-sound items as one translated comma-separated line, then the
     * optional note on a new line. The split S2 item gets its subtype added in parentheses.
     */
    fun buildGarnoBexSummary(context: Context, pojo: GarnoBex_POJO?): String
    {
        if(pojo==null)
            return ""
        val garnoBexSummaryBuilder=StringBuilder()
        garnoBexSummaryBuilder.append("")
        if(!pojo.selected.isEmpty()){
            // The selected items are joined without brackets, and each enum text is replaced with
            // its localized label.
            var result="${pojo.selected.toString().replace("[","").replace("]","")}"
                .replace(SelectedGarnoBex.s1S2Normal.toString(),
                    context.getString(R.string.doc_heart_sounds_s1_s2_normal))
                .replace(SelectedGarnoBex.abnormalSplitS1.toString(),
                    context.getString(R.string.doc_heart_sounds_abnormal_s1))
                .replace(SelectedGarnoBex.splitS2.toString(),
                    context.getString(R.string.doc_heart_sounds_split_s2))
                .replace(SelectedGarnoBex.s3.toString(),
                    context.getString(R.string.doc_heart_sounds_s3))
                .replace(SelectedGarnoBex.s4.toString(),
                    context.getString(R.string.doc_heart_sounds_s4))
                .replace(SelectedGarnoBex.clicks.toString(),
                    context.getString(R.string.doc_heart_sounds_clicks))
            // The presence of split S2 is detected by searching the already-translated text for
            // its localized label, not the enum value.
            val splitS2Str=context.getString(R.string.doc_heart_sounds_split_s2)
            if(result.contains(splitS2Str))
                // When a subtype is chosen, the label "Split S2" becomes, for example, "Split S2
                // (wide)". The subtype's enum text is then replaced by its localized name.
                if(pojo.splitS2!= SplitS2.notSelected){
                    // Append the selected split S2 type to the split S2 label
                    var splitS2=context.getString(R.string.doc_heart_sounds_split_s2)+
                            " (${pojo.splitS2})"
                    // These replacements run over the whole composed string, including the base
                    // label and not just the parenthesized subtype.
                    splitS2 = splitS2.replace(SplitS2.wide.toString(),
                        context.getString(R.string.doc_heart_sounds_split_s2_wide))
                        .replace(SplitS2.reverse.toString(),
                        context.getString(R.string.doc_heart_sounds_split_s2_reverse))
                        .replace(SplitS2.fixed.toString(),
                        context.getString(R.string.doc_heart_sounds_split_s2_fixed))
                        .replace(SplitS2.continuous.toString(),
                        context.getString(R.string.doc_heart_sounds_split_s2_continuous))
                        .replace(SplitS2.paradoxical.toString(),
                        context.getString(R.string.doc_heart_sounds_split_s2_paradoxical))
                    // Every occurrence of the plain split S2 label in the result is replaced by
                    // the extended label.
                    result=result.replace(context.getString(R.string.doc_heart_sounds_split_s2),splitS2)
                }
            garnoBexSummaryBuilder.append(result)
        }
        val note=pojo.note
        if(note!=null)
            if(note.isNotEmpty()) {
                // The note starts a new line only when some heart-sound text precedes it.
                if(garnoBexSummaryBuilder.isNotEmpty())
                    garnoBexSummaryBuilder.append("<br/>")
                garnoBexSummaryBuilder.append(context.getString(R.string.doc_summary_note))
                garnoBexSummaryBuilder.append(" ")
                garnoBexSummaryBuilder.append(pojo.note)
            }
        return garnoBexSummaryBuilder.toString()
    }

    /**
     * Produces the translated list of innocent murmur types on one line, followed by the optional
     * note on a new line. It returns an empty string when both are absent.
     */
    fun buildInnocentMurmurSummary(context: Context, pojo: InnocentMurmur_POJO?): String
    {
        if(pojo==null)
            return ""
        val innocentMurmurSummaryBuilder=StringBuilder()
        if(pojo.details.size >0) {
            // The murmur types are joined without brackets, and each enum text is swapped for its
            // localized label, in the same way as the other builders.
            var result="${pojo.details.toString().replace("[","").replace("]","")}"
                .replace(InnocentMurmurType.venousHum.toString(),
                    context.getString(R.string.doc_innocent_venous_hum))
                .replace(InnocentMurmurType.pulmonaryFlowMurmur.toString(),
                    context.getString(R.string.doc_innocent_pulmonary_flow))
                .replace(InnocentMurmurType.stillsMurmur.toString(),
                    context.getString(R.string.doc_innocent_vibratory_murmur))
                .replace(InnocentMurmurType.carotidBruit.toString(),
                    context.getString(R.string.doc_innocent_carotid_bruit))
                .replace(InnocentMurmurType.peripheralPulmonaryStenosis.toString(),
                    context.getString(R.string.doc_innocent_peripheral_pulmonary_stenosis))
                .replace(InnocentMurmurType.mammarySouffle.toString(),
                    context.getString(R.string.doc_innocent_mammary_souffle))
            innocentMurmurSummaryBuilder.append(result)
        }
        val note=pojo.note
        if(note!=null)
            if(note.isNotEmpty()) {
                // The line break goes in only when murmur types were written before the note.
                if(innocentMurmurSummaryBuilder.isNotEmpty())
                    innocentMurmurSummaryBuilder.append("<br/>")
                innocentMurmurSummaryBuilder.append(context.getString(R.string.doc_summary_note))
                innocentMurmurSummaryBuilder.append(" ")
                innocentMurmurSummaryBuilder.append(pojo.note)
            }
        return innocentMurmurSummaryBuilder.toString()
    }

    // Formatting helpers

    fun appendListFormatted(builder: StringBuilder, title: String, list: List<*>, n_paranthesis: Boolean) {
        // An empty list leaves the builder unchanged. Otherwise a "<br />" goes in first when the
        // builder already has text, followed by the title and the list. With n_paranthesis true,
        // title "X " and [a, b] give "X (a, b)"; with it false, they give "X a, b".
        if (list.isEmpty()) return
        if (builder.isNotEmpty()) builder.append("<br />")
        if (n_paranthesis) {
            builder.append(title)
            builder.append(list.toString().replace("[", "(").replace("]", ")"))
        } else {
            builder.append(title)
            builder.append(list.toString().replace("[", "").replace("]", ""))
        }
    }

    /**
     * This writes the same output as appendListFormatted with parentheses turned on. It skips
     * empty lists and starts a new line only after existing text.
     */
    fun appendFindingList(builder: StringBuilder, title: String, list: List<*>) {
        if (list.isEmpty()) return
        if (builder.isNotEmpty()) builder.append("<br />")
        builder.append(title)
        builder.append(list.toString().replace("[", "(").replace("]", ")"))
    }

    fun appendSeparated(builder: StringBuilder, str: String) {
        // The comma goes in only when both sides have text. An empty str appends nothing, and the
        // first non-empty str goes into an empty builder without a leading separator.
        if (builder.isNotEmpty() && str.isNotEmpty())
            builder.append(", ").append(str)
        else
            builder.append(str)
    }
}
