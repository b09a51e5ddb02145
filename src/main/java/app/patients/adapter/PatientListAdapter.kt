/*
 * Shows patients in a BaseAdapter with search. patientList holds the full set, the filter
 * publishes matches into patientListFiltered, and counts, items and rows read only the filtered
 * list. Each row wraps its patient in a Patient marked as on the server and hands that wrapper to
 * the constructor callbacks when tapped. Since patientListFiltered starts empty, callers must run
 * the filter or fill that list before any rows appear.
 */
package app.patients.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import app.prefs.SessionWindow
import app.ui.binding.ItemBaseBinding
import com.solveza.connect.R
import com.solveza.connect.data.pojo.Patient_POJO
import com.solveza.connect.patients.Patient
import java.util.Locale
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * Patient List Adapter
 */
class PatientListAdapter constructor(
    private val patRecLister: (Patient) -> Unit, private val patLister: (Patient) -> Unit,
    private val context: Context,private val recordClickEnabled:Boolean
) : BaseAdapter(), Filterable {

    /**
     * Created once, so getFilter returns the same instance on every call.
     */
    private val filter: Filter = PatientFilter()

    /**
     * An empty or null query publishes this same list object as the filtered list, so later
     * changes to it show through until the next filtering.
     */
    var patientList = ArrayList<Patient_POJO>()

    var patientListFiltered = ArrayList<Patient_POJO>()

    override fun getCount(): Int {
        return patientListFiltered.size
    }

    override fun getItem(position: Int): Any {
        return patientListFiltered[position]
    }

    /**
     * Ids are positions, so an item's id changes whenever filtering reorders or shrinks the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, and a new binding is inflated on every call.
        val binding: ItemBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_patient,
            parent, false
        )

        val row = binding.root

        val nameText = binding.idTypeTv
        val titleText = binding.birthDayTv
        val leftText = binding.patientID
        val rightText = binding.patientName
        val recordContainer = binding.patientLl
        val editContainer = binding.patRecLl

        val patient = patientListFiltered[position]

        val patientX = Patient()
        patientX.patientPojo = patient
        patientX.mIsPatientOnServer = true

        // The patient area calls patLister. The record area calls patRecLister only when
        // recordClickEnabled is true; otherwise that area is hidden.
        recordContainer.setOnClickListener{
            Timber.d("PatientListAdapter editPatLister setOnClickListener")
            patLister(patientX)} // Edit

        if (recordClickEnabled){
            editContainer.setOnClickListener{
                Timber.d("PatientListAdapter patientLister setOnClickListener")
                patRecLister(patientX)}}
            else{
                editContainer.visibility=View.GONE
            }

        val firstName = patientX.patientPojo.person?.firstName ?: ""
        val lastName = patientX.patientPojo.person?.lastName ?: ""
        // Missing parts become empty, so a patient with only a last name shows a leading space.
        val name = String.format("%s %s", firstName, lastName)

        rightText.text=name

        val dob = patientX.patientPojo.person?.dateOfBirth

        val title = if (dob.isNullOrEmpty()) {
            ""
        } else {
            SessionWindow.parseDisplayDate(dob)
        }

        titleText.text=title

        // With an id, only the value is set, and the label keeps its layout text. Without one,
        // both the label and the value get placeholder strings.
        if (!patientX.patientPojo.usersPatientId.isNullOrEmpty()) {
            leftText.text = patientX.patientPojo.usersPatientId
        } else {
            nameText.text = context.getString(R.string.patients_no_id_found)
            leftText.text = context.getString(R.string.patients_no_data)
        }

        val time = patientX.patientPojo.lastAuscultationLocalTime
        // Only the date part of the ISO date-time is kept before display formatting. Malformed
        // text throws from the parser.
        val date = if (!time.isNullOrEmpty()) {
            val jodaTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(time)
            val jodaLocal = LocalDateTime(jodaTime)
            val jodaStr = jodaLocal.toLocalDate()
                .toString()
            if (jodaStr.isNullOrEmpty()) {
                ""
            } else {
                SessionWindow.parseDisplayDate(jodaStr)
            }
        } else {
            ""
        }

        binding.lastVistDataTv.text=date

        // The provider label and value appear only when the patient has a user, whose last name is
        // shown.
        if (patientX.patientPojo.user!=null){
            binding.providerHeadTv.visibility=View.VISIBLE
            binding.providerTv.visibility=View.VISIBLE
            binding.providerTv.text=patientX.patientPojo.user?.lastName ?: ""
        }else{
            binding.providerHeadTv.visibility=View.GONE
            binding.providerTv.visibility=View.GONE
        }

        return row
    }

    override fun getFilter(): Filter = filter

    private inner class PatientFilter : Filter() {

        /**
         * Matches are case-insensitive substrings of the joined first and last name, the user
         * patient id or the provider last name. For example, query "A L" becomes "a l" and matches
         * a first name ending in a joined to a last name starting with l.
         */
        override fun performFiltering(cs: CharSequence?): FilterResults {
            val filterResults = FilterResults()

            // A null or empty query, or an empty source, returns the whole source list unfiltered.
            if (cs != null && cs.isNotEmpty() && patientList.isNotEmpty()) {
                val filteredList = patientList.filter {
                    val query = cs.toString().lowercase(Locale.ROOT)
                    val name = ((it.person?.firstName?.lowercase(Locale.ROOT) ?: "") + " " +
                            (it.person?.lastName?.lowercase(Locale.ROOT) ?: ""))
                    val patientId = it.usersPatientId?.lowercase(Locale.ROOT) ?: ""
                    val providerLastName: String = it.user?.lastName?.lowercase(Locale.ROOT) ?: ""
                    name.contains(query) || patientId.contains(query) ||
                           ( providerLastName.isNotEmpty() && providerLastName.contains(query))

                }

                filterResults.values = filteredList

            } else {
                filterResults.values = patientList
            }

            return filterResults
        }

        override fun publishResults(cs: CharSequence?, filterResults: FilterResults?) {
            // Null or non-ArrayList results are ignored. The previous filtered list stays, and the
            // view is not refreshed.
            with(filterResults?.values) {
                if (this is ArrayList<*>) {
                    patientListFiltered = this as ArrayList<Patient_POJO>

                    notifyDataSetChanged()
                }
            }
        }
    }
}
