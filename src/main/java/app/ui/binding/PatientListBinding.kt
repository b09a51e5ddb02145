/*
 * Connects a PcpPatientsViewModel's live data to the patient list screen and sends its button taps
 * back to the view model. When one of five live data fields changes, it sets a bit in a shared
 * dirty mask under a lock. requestRebind then leads to executeBindings, which takes and clears the
 * mask and updates only the views whose masks overlap the set bits. The PCP and patient load
 * states decide whether the error layout, empty text, list and loading bar are shown, and the list
 * adapter gets a reordered copy of the patients, filtered by the search text. Four ClickListener
 * instances carry ids 1 to 4 into onItemClick, which posts events or calls load methods on the
 * view model.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.patient.edit.PcpPatientsViewModel
import app.patients.adapter.AuscultationTimeComparator
import app.patients.adapter.PatientListAdapter
import app.network2.LoadState
import app.ui.click.ClickListener
import app.util.AppUtils
import app.databinding.BindingAdapters
import com.solveza.connect.R
import com.solveza.connect.data.pojo.Patient_POJO

/**
 * Passes views from fixed slots of the bindings array to SearchListBinding, so slots 9 to 12 here
 * must match the indices assigned in sViewsWithIds.
 */
class PatientListBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : SearchListBinding(component, view, 5, bindings[12] as LinearLayout?, bindings[11] as TextView?, bindings[1] as Button?, bindings[8] as Button?, bindings[7] as Button?, bindings[5] as ListView?, bindings[2] as ProgressBar?, bindings[4] as TextView?, bindings[10] as SearchView?, bindings[9] as ConstraintLayout?), ClickListener.Callback {
    // Bits 0x1-0x10 track the view model's live data fields, 0x20 the view model itself, 0x40 a full rebind
    var mDirtyFlags: Long = -0x1
    val rootLayout: RelativeLayout
    val errorLayout: LinearLayout
    val emptyText2: TextView
    /**
     * Listener ids map as follows: mCallback26 is id 1 on firstButton, mCallback25 is id 2 on
     * emptyText, mCallback28 is id 3 on thirdButton and mCallback27 is id 4 on secondButton.
     */
    val mCallback27: View.OnClickListener
    val mCallback25: View.OnClickListener
    val mCallback28: View.OnClickListener
    val mCallback26: View.OnClickListener

    /**
     * Asks mapBindings for 13 slots, indices 0 to 12, which the primary constructor and init then
     * cast to concrete view types.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds))

    /**
     * Each case reads the view model once and does nothing when it is null.
     */
    override fun onItemClick(i: Int, view: View?) {
        when (i) {
            1 -> {
                run {
                    val viewModel = viewModel
                    if (viewModel != null) {
                        // Inverts the current flag and treats null as false, so true gives false,
                        // false gives true and null gives false.
                        val mineB = viewModel.minePatientsOnly.value?.not() ?: false

                        // postValue updates the value later on the main thread, so the computed
                        // mineB is passed straight to hasLoaded and loadPcp instead of being read
                        // back.
                        viewModel.minePatientsOnly.postValue(mineB)
                        viewModel.userMode.hasLoaded = mineB
                        viewModel.loadPcp(mineB)
                    }
                }
                return
            }
            2 -> {
                run {
                    // localize variables for thread safety
                    val viewModel = viewModel
                    if (viewModel != null) {
                        // Retries the PCP load with the current scope flag.
                        viewModel.loadPcp(AppUtils.getNonNullValue(viewModel.minePatientsOnly, "minePatientB.value!!"))
                    }
                }
                return
            }
            3 -> {
                run {
                    // localize variables for thread safety
                    val viewModel = viewModel
                    if (viewModel != null) {
                        // Posts a reload event for observers of reloadEvent.
                        viewModel.reloadEvent.postValue(true)
                    }
                }
                return
            }
            4 -> {
                run {
                    // localize variables for thread safety
                    val viewModel = viewModel
                    if (viewModel != null) {
                        // Ignores taps while patients are already loading, so repeated taps do not
                        // queue duplicate load events.
                        if (viewModel.patientsState.value != LoadState.LOADING) {
                            viewModel.loadPatientsEvent.postValue(true)
                        }
                    }
                }
                return
            }
        }
    }

    public override fun executeBindings() {
        var viewModelMinePatientsOnlyBoolean = false
        val success = LoadState.SUCCESS
        val loading = LoadState.LOADING
        var minePatientsOnlyBoolean = false
        var viewModelPcpStateLVal: LoadState? = null
        var viewModelPatientsStateLVal: LoadState? = null
        var viewModelSearchTextLVal: String? = null
        var javaLangStringFirstButtonAndroidStringBtnMineAndroidStringBtnAll: String? = null
        var viewModelPatientsLVal: Collection<Patient_POJO>? = null
        var dirtyFlags: Long
        // Copies and clears the mask under the lock; a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        // 0x7f covers all seven tracked bits; each inner mask combines a field's own bit with 0x20
        // and 0x40, plus the bits of fields whose views also need that value.
        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x63L != 0L) {
                updateLiveDataRegistration(0, viewModel?.searchText)
                if (viewModel != null) {
                    viewModelSearchTextLVal = viewModel.searchText.value
                }
            }
            // 0x77 also rereads patients when a load state or the search text changes, so the
            // visibility block and the adapter block both get the current list.
            if (dirtyFlags and 0x77L != 0L) {
                updateLiveDataRegistration(1, viewModel?.patients)
                if (viewModel != null) {
                    viewModelPatientsLVal = viewModel.patients.value
                }
            }
            // Both load states share one mask, so a change in either one rereads both.
            if (dirtyFlags and 0x76L != 0L) {
                updateLiveDataRegistration(2, viewModel?.pcpState)
                updateLiveDataRegistration(4, viewModel?.patientsState)
                if (viewModel != null) {
                    viewModelPcpStateLVal = viewModel.pcpState.value
                    viewModelPatientsStateLVal = viewModel.patientsState.value
                }
            }
            if (dirtyFlags and 0x68L != 0L) {
                updateLiveDataRegistration(3, viewModel?.minePatientsOnly)
                // safeUnbox turns a null value into false, so a missing flag labels the first
                // button with btn_All.
                viewModelMinePatientsOnlyBoolean = ViewDataBinding.safeUnbox(viewModel?.minePatientsOnly?.value)
                dirtyFlags = dirtyFlags or if (viewModelMinePatientsOnlyBoolean) 0x100L else 0x80L
                if (viewModelMinePatientsOnlyBoolean) {
                    minePatientsOnlyBoolean = true
                }
                if (minePatientsOnlyBoolean) {
                    javaLangStringFirstButtonAndroidStringBtnMineAndroidStringBtnAll = firstButton.resources.getString(R.string.btn_Mine)
                } else {
                    javaLangStringFirstButtonAndroidStringBtnMineAndroidStringBtnAll = firstButton.resources.getString(R.string.btn_All)
                }
            }
        }
        if (dirtyFlags and 0x64L != 0L) {
            errorLayout.visibility = if ((viewModelPcpStateLVal == LoadState.ERROR)) android.view.View.VISIBLE else android.view.View.GONE
        }
        if (dirtyFlags and 0x76L != 0L) {
            // Example: with pcp SUCCESS, an empty patient list and a patients state other than
            // LOADING, the empty text shows and the list is hidden; with one patient the list
            // shows instead; if patients is null or any other condition fails, both stay gone.
            emptyText2.visibility = if (viewModelPcpStateLVal == success && (viewModelPatientsLVal != null) && viewModelPatientsLVal.isEmpty() && viewModelPatientsStateLVal != loading) android.view.View.VISIBLE else android.view.View.GONE
            if (viewModelPcpStateLVal == success && (viewModelPatientsLVal != null) && !viewModelPatientsLVal.isEmpty() && viewModelPatientsStateLVal != loading) {
                resultsList.visibility = View.VISIBLE
            } else {
                resultsList.visibility = View.GONE
            }
        }
        // Listeners are attached only on a full rebind, because they never change.
        if (dirtyFlags and 0x40L != 0L) {
            firstButton.setOnClickListener(mCallback26)
            secondButton.setOnClickListener(mCallback27)
            thirdButton.setOnClickListener(mCallback28)
            emptyText.setOnClickListener(mCallback25)
        }
        if (dirtyFlags and 0x68L != 0L) {
            BindingAdapters.setText(firstButton, javaLangStringFirstButtonAndroidStringBtnMineAndroidStringBtnAll)
        }
        // Runs on search text or patient changes; nothing happens if the adapter is not a
        // PatientListAdapter or patients is null.
        if (dirtyFlags and 0x63L != 0L) {
            (resultsList.adapter as? PatientListAdapter)?.let { adapter ->
                viewModelPatientsLVal?.let {

                    val patients = ArrayList(it)
                    val brandNewPatients: MutableList<Patient_POJO> = ArrayList()
                    val tmp1 = ArrayList<Patient_POJO>()

                    // Example: [A at 5, B null, C at 2, D null] gives B and D first in their
                    // original order, then A and C in AuscultationTimeComparator order.
                    for (patient in patients){
                        if (patient.lastAuscultationLocalTime==null){
                            tmp1.add(patient)
                        }
                    }

                    brandNewPatients.addAll(tmp1)

                    val worthyPatients: MutableList<Patient_POJO> = ArrayList()
                    val tmp2 = ArrayList<Patient_POJO>()

                    for (patient in patients){
                        if (patient.lastAuscultationLocalTime!=null){
                            tmp2.add(patient)
                        }
                    }

                    worthyPatients.addAll(tmp2)

                    brandNewPatients.addAll(worthyPatients.sortedWith(AuscultationTimeComparator()))
                    // Gives the adapter its own copy of the list, and the filter then reapplies
                    // the current search text to it.
                    adapter.patientList = ArrayList(brandNewPatients)
                    adapter.notifyDataSetChanged()
                    (resultsList.adapter as PatientListAdapter).filter.filter(viewModelSearchTextLVal)
                }
            }
        }
        if (dirtyFlags and 0x74L != 0L) {
            // The bar shows while either load is running, even if the other one has failed or
            // finished.
            if (viewModelPcpStateLVal == loading || viewModelPatientsStateLVal == loading) {

                loadingBar.visibility = View.VISIBLE
            }else{
                loadingBar.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the local field ids registered in executeBindings() to their dirty bits.
     */
    public override fun onFieldChange(localFieldId: Int, LiveData: Any?, localFieldId0: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSearchText(LiveData, localFieldId0)
            }
            1 -> {
                return onChangeViewModelPatients(LiveData, localFieldId0)
            }
            2 -> {
                return onChangeViewModelPcpState(LiveData, localFieldId0)
            }
            3 -> {
                return onChangeViewModelMinePatientsOnly(LiveData, localFieldId0)
            }
            4 -> {
                return onChangeViewModelPatientsState(LiveData, localFieldId0)
            }
        }
        return false
    }

    private fun onChangeViewModelSearchText(LiveData: Any?, _internal_mDirtyFlags: Int): Boolean {
        // A nonzero id names a single property change and is ignored; zero marks this field's bit
        // and returns true to report the binding as dirty.
        if (_internal_mDirtyFlags != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    private fun onChangeViewModelPatients(LiveData: Any?, _internal_mDirtyFlags: Int): Boolean {
        // Same rule as for searchText, using bit 0x2.
        if (_internal_mDirtyFlags != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    private fun onChangeViewModelPcpState(LiveData: Any?, _internal_mDirtyFlags: Int): Boolean {
        // Same rule, using bit 0x4.
        if (_internal_mDirtyFlags != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    private fun onChangeViewModelMinePatientsOnly(LiveData: Any?, _internal_mDirtyFlags: Int): Boolean {
        // Same rule, using bit 0x8.
        if (_internal_mDirtyFlags != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        return true
    }

    private fun onChangeViewModelPatientsState(LiveData: Any?, _internal_mDirtyFlags: Int): Boolean {
        // Same rule, using bit 0x10.
        if (_internal_mDirtyFlags != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        return true
    }

    override fun setViewModel(viewModel: PcpPatientsViewModel?) {
        this.mViewModel = viewModel
        // Every update mask except the listener block includes 0x20, so on the next pass each live
        // data registration moves to the new view model and all views are recomputed.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        // Returns true from construction until the first pass clears the mask.
        synchronized(this) { return mDirtyFlags != 0L }
    }

    public override fun invalidateAll() {
        // Replaces the flags with only the full rebind bit. That bit alone is enough because every
        // update mask in executeBindings() includes 0x40.
        synchronized(this) { mDirtyFlags = 0x40L }
        requestRebind()
    }

    init {
        // Each tag is cleared after mapBindings has used it to find the view.
        rootLayout = bindings[0] as RelativeLayout
        rootLayout.tag = null
        errorLayout = bindings[3] as LinearLayout
        errorLayout.tag = null
        emptyText2 = bindings[6] as TextView
        emptyText2.tag = null
        firstButton.tag = null
        secondButton.tag = null
        thirdButton.tag = null
        resultsList.tag = null
        loadingBar.tag = null
        emptyText.tag = null
        // Stores this binding on the root view under the library's dataBinding tag id.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback27 = ClickListener(this, 4)
        mCallback25 = ClickListener(this, 2)
        mCallback28 = ClickListener(this, 3)
        mCallback26 = ClickListener(this, 1)
        // Called last, so the first pass has the full rebind bit set and attaches the listeners.
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views without a binding tag are found by resource id and placed in slots 9 to 12,
            // matching the casts in the primary constructor's super call.
            sViewsWithIds.put(R.id.searchView_rl, 9)
            sViewsWithIds.put(R.id.searchView, 10)
            sViewsWithIds.put(R.id.connection_error_tv, 11)
            sViewsWithIds.put(R.id.bottom_ll, 12)
        }
    }
}
