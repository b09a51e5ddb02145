/*
 * Builds the heart sound form, fills it from the record held by the hosting activity's view model,
 * and sends each record the form produces back to that shared view model. The fragment-scoped
 * input view model holds the checkbox and radio state, and its garnoBexPojo observer copies every
 * new record into the activity-scoped view model. That copy is what the activity reads when it
 * saves, so the submit button only raises the activity's save event. Restoring runs after both
 * view models and the forwarding observer exist.
 */
package com.solveza.connect.documentation.heartsounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CheckableFormBinding
import app.garnobex.GarnoBexInputViewModel
import app.garnobex.GarnoBexViewModel
import app.session.base.BaseSessionFragment
import com.solveza.connect.R
import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex
import com.solveza.connect.data.enums.heartsounds.SplitS2
import com.solveza.connect.data.pojo.GarnoBex_POJO

class DocHeartSoundsKT : BaseSessionFragment() {
    private lateinit var heartSoundsViewModel: GarnoBexInputViewModel
    private lateinit var activityViewModel: GarnoBexViewModel
    private lateinit var splitS2RadioGroup: RadioGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CheckableFormBinding = DataBindingUtil.inflate(
            inflater, R.layout.doc_heart_sounds, container, false
        )
        heartSoundsViewModel =
            ViewModelProvider(this, factory).get(GarnoBexInputViewModel::class.java)
        // Scoped to the activity, so this is the same GarnoBexViewModel instance the activity
        // created and observes.
        activityViewModel = ViewModelProvider(
            requireActivity(), factory
        ).get(
            GarnoBexViewModel::class.java
        )
        binding.patient = heartSoundsViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Saves the selection again whenever the note changes
        heartSoundsViewModel.note.observe(
            viewLifecycleOwner
        ) { heartSoundsViewModel.saveHeartSounds() }
        heartSoundsViewModel.garnoBexPojo.observe(
            viewLifecycleOwner
        ) { garnoBexPOJO: GarnoBex_POJO ->
            activityViewModel.garnoBexPojo.setValue(
                garnoBexPOJO
            )
        }

        // Restores the form from the heart sound already held by the activity's view model
        val defaultPOJO = activityViewModel.garnoBexPojo.value
        // Null when the activity has set no record yet; the form then keeps its defaults and
        // saveHeartSounds is not called here.
        if (defaultPOJO != null) {
            // Each flag is only ever set to true, never to false, so a code missing from selected
            // leaves that field at its default.
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.s1S2Normal
                )
            ) {
                heartSoundsViewModel.normalS1S2.setValue(true)
            }
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.abnormalSplitS1
                )
            ) {
                heartSoundsViewModel.abnormalSplitS1.setValue(true)
            }
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.splitS2
                )
            ) {
                heartSoundsViewModel.splitS2Present.setValue(true)
            }
            // splitS2 holds one value, so at most one split type flag is set; null or any other
            // value sets none of them.
            if (defaultPOJO.splitS2 === SplitS2.wide) {
                heartSoundsViewModel.wideSplitS2.setValue(true)
            } else if (defaultPOJO.splitS2 === SplitS2.reverse) {
                heartSoundsViewModel.reverseSplitS2.setValue(true)
            } else if (defaultPOJO.splitS2 === SplitS2.fixed) {
                heartSoundsViewModel.fixedSplitS2.setValue(true)
            } else if (defaultPOJO.splitS2 === SplitS2.continuous) {
                heartSoundsViewModel.continuousSplitS2.setValue(true)
            } else if (defaultPOJO.splitS2 === SplitS2.paradoxical) {
                heartSoundsViewModel.paradoxicalSplitS2.setValue(true)
            }
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.s3
                )
            ) {
                heartSoundsViewModel.s3.setValue(true)
            }
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.s4
                )
            ) {
                heartSoundsViewModel.s4.setValue(true)
            }
            if (defaultPOJO.selected != null && defaultPOJO.selected!!.contains(
                    SelectedGarnoBex.clicks
                )
            ) {
                heartSoundsViewModel.clicks.setValue(true)
            }
            // Empty notes are skipped; a note such as "  soft S3 " is stored as "soft S3".
            if (defaultPOJO.note != null && defaultPOJO.note!!.length > 0) {
                heartSoundsViewModel.note.setValue(
                    defaultPOJO.note!!.trim())
            }
            // Called once after all flags are restored, so saving sees the whole restored state
            // instead of one field at a time.
            heartSoundsViewModel.saveHeartSounds()
        }
        // Kept in a field so the saveEvent observer below can clear the radio group.
        splitS2RadioGroup =
            binding.root.findViewById(R.id.doc_heat_sounds_split_s2_rg)

        // Clears the split S2 choice when the view model signals it
        heartSoundsViewModel.saveEvent.observe(
            viewLifecycleOwner
        ) { splitS2RadioGroup.clearCheck() }
        // The activity's saveEvent observer writes the shared record to the session and finishes
        // the activity.
        binding.submitButton.setOnClickListener { activityViewModel.saveEvent.postValue(true) }
        val note: String? = getString(R.string.doc_Heart_Sounds_Characteristics)
        // The activity observes note and shows this string as its toolbar title.
        activityViewModel.note.postValue(note)
        return binding.root
    }
}
