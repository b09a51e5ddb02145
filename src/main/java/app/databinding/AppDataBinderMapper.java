/*
 * Turns a layout resource id plus an inflated root view into the matching generated
 * ViewDataBinding object. A static table first converts each known layout id to a small index from
 * 1 to 71. getDataBinder then switches on that index and compares the view's tag string to pick
 * which binding class to build. The tag must be present, and it must match one of the expected
 * variant strings for that layout. The array overload only checks the tag of the first view.
 * collectDependencies names one further mapper from the androidx base adapters library.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

import app.util.AppUtils;

import app.ui.binding.PatientHeaderBinding;
import app.ui.binding.PatientDetailBinding;
import app.ui.binding.PatientNoteFormBinding;
import app.ui.binding.LoadingErrorBinding;
import app.ui.binding.BowelFindingBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.PatientInfoBinding;
import app.ui.binding.AddPatientHistoryBinding;
import app.ui.binding.StethoscopeItemBinding2;
import app.ui.binding.SerialNumberBinding;
import app.ui.binding.AnalyzingHeartBinding2;
import app.ui.binding.OfflineEmailBinding;
import app.ui.binding.ConnectedDialogBinding;
import app.ui.binding.CardiacHistoryBinding;
import app.ui.binding.StethoscopeItemBinding3;
import app.ui.binding.StethoscopeListBinding;
import app.ui.binding.RecordingFindingBinding;
import app.ui.binding.ConnectionErrorBinding;
import app.ui.binding.ResultBindingImpl;
import app.ui.binding.ArrhythmiaBindingImpl;
import app.ui.binding.PatientFormBinding;
import app.ui.binding.StethoConnectionBinding;
import app.ui.binding.PatientFormBinding2;
import app.ui.binding.KeepRecordBinding;
import app.ui.binding.OfflineWelcomeBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ExerciseSettingsBinding;
import app.ui.binding.ThinklabsSplashBinding;
import app.ui.binding.PatientListBinding;
import app.ui.binding.AuscultationBinding;
import app.ui.binding.ToolbarLayoutBinding;
import app.ui.binding.ToolbarBlueLayoutBinding;
import app.ui.binding.MurmurFormBinding;
import app.ui.binding.DocumentViewerBinding;
import app.ui.binding.PatientDobBinding;
import app.ui.binding.PostureRecordingBinding;
import app.ui.binding.ToolbarContainerBinding;
import app.ui.binding.LinearContainerBinding;
import app.ui.binding.MurmurFormBinding2;
import app.ui.binding.DobEntryBinding;
import app.ui.binding.HomeScreenBinding;
import app.ui.binding.RecordingBinding2;
import app.ui.binding.ToolbarLayoutBinding2;
import app.ui.binding.WebViewLayoutBinding;
import app.ui.binding.ValveDocBinding;
import app.ui.binding.PatientInfoBinding2;
import app.ui.binding.EnterStreamingIdBinding;
import app.ui.binding.HomeScreenBinding2;
import app.ui.binding.RecordingBinding3;
import app.ui.binding.RoleSelectionBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.PatientStatusBinding;
import app.ui.binding.WebViewBinding3;
import app.ui.binding.StartScreenBinding;
import app.ui.binding.HomeScreenBinding3;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.AboutScreenBinding;
import app.ui.binding.PatientListBinding2;
import app.ui.binding.ToolbarLayoutBinding3;
import app.ui.binding.LoginBinding;
import app.ui.binding.DocumentNavBinding;
import app.ui.binding.AboutBinding;
import app.ui.binding.ResultViewBinding;
import app.ui.binding.PatientListHostBinding;
import app.ui.binding.LoginGuidelineBinding;
import app.ui.binding.ToolbarSimpleBinding;
import app.ui.binding.DobWarningBinding;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ContainerBinding2;
import app.ui.binding.ToolbarContainerBinding2;
import app.ui.binding.ToolbarOnlyBinding;
import app.ui.binding.HomeBinding2;
import app.ui.binding.DialogWarningBinding;
import app.ui.binding.RootLayoutBinding;
import app.ui.binding.HomeCustomToolbarBinding;
import app.ui.binding.LinearRootBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.HomeToolbarBinding2;
import app.ui.binding.GuidelineBinding;
import app.ui.binding.PcpPageBinding;
import app.ui.binding.AgeGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static layoutIdMap, so one instance or many give
 * the same answers. A layout is supported only when both of these hold: it has an entry in the
 * static block, and it has a case with the same number in the single-view getDataBinder. A layout
 * with only one of the two either returns null or never reaches its case. When adding a layout,
 * pick an unused index and add both pieces together.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  // Maps layout resource ids to the internal index used by getDataBinder.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(71);

  static {
    // Fills the table once, when the class is initialised, with 71 entries whose indices run from
    // 1 to 71 without gaps. Index 0 is never stored because SparseIntArray.get returns 0 for a
    // missing key, and callers treat 0 as "unknown layout". Putting the same layout id twice would
    // overwrite the first index. Reusing an index for two layouts would send both to the same
    // switch case, where the tag check would then reject one of them.
    layoutIdMap.put(R.layout.activity_agree, 1);
    layoutIdMap.put(R.layout.activity_check_offline, 2);
    layoutIdMap.put(R.layout.activity_check_version, 3);
    layoutIdMap.put(R.layout.activity_clinician_check_internet, 4);
    layoutIdMap.put(R.layout.activity_doc_arr, 5);
    layoutIdMap.put(R.layout.activity_doc_charac, 6);
    layoutIdMap.put(R.layout.activity_doc_hs, 7);
    layoutIdMap.put(R.layout.activity_enter_session, 8);
    layoutIdMap.put(R.layout.activity_licenses, 9);
    layoutIdMap.put(R.layout.activity_login, 10);
    layoutIdMap.put(R.layout.activity_navigation, 11);
    layoutIdMap.put(R.layout.activity_patient_check_internet, 12);
    layoutIdMap.put(R.layout.activity_patient_created, 13);
    layoutIdMap.put(R.layout.activity_patient_info, 14);
    layoutIdMap.put(R.layout.activity_permissions, 15);
    layoutIdMap.put(R.layout.activity_replay, 16);
    layoutIdMap.put(R.layout.activity_result, 17);
    layoutIdMap.put(R.layout.activity_stethoscope_selec, 18);
    layoutIdMap.put(R.layout.activity_stream, 19);
    layoutIdMap.put(R.layout.activity_web, 20);
    layoutIdMap.put(R.layout.activity_welcome_telemed, 21);
    layoutIdMap.put(R.layout.bottom_nav_doc, 22);
    layoutIdMap.put(R.layout.dialog_dob_warning_01, 23);
    layoutIdMap.put(R.layout.dialog_dob_warning_02, 24);
    layoutIdMap.put(R.layout.doc_activity_layout, 25);
    layoutIdMap.put(R.layout.doc_add_note, 26);
    layoutIdMap.put(R.layout.doc_anamnestic_information, 27);
    layoutIdMap.put(R.layout.doc_arrhythmias, 28);
    layoutIdMap.put(R.layout.doc_heart_sounds, 29);
    layoutIdMap.put(R.layout.doc_innocent_sustype, 30);
    layoutIdMap.put(R.layout.doc_murmur_characteristics, 31);
    layoutIdMap.put(R.layout.doc_pathologic_sustype, 32);
    layoutIdMap.put(R.layout.doc_summary, 33);
    layoutIdMap.put(R.layout.fragment_about, 34);
    layoutIdMap.put(R.layout.fragment_account, 35);
    layoutIdMap.put(R.layout.fragment_account_offline, 36);
    layoutIdMap.put(R.layout.fragment_pcp_1_info, 37);
    layoutIdMap.put(R.layout.fragment_put_stetho, 38);
    layoutIdMap.put(R.layout.fragment_select_cable, 39);
    layoutIdMap.put(R.layout.fragment_select_littmann, 40);
    layoutIdMap.put(R.layout.fragment_steth_connect, 41);
    layoutIdMap.put(R.layout.fragment_thinklabs_info, 42);
    layoutIdMap.put(R.layout.fragment_unsupported_devices, 43);
    layoutIdMap.put(R.layout.home_fragment_clinitian, 44);
    layoutIdMap.put(R.layout.home_fragment_offline, 45);
    layoutIdMap.put(R.layout.home_fragment_patient, 46);
    layoutIdMap.put(R.layout.home_fragment_result, 47);
    layoutIdMap.put(R.layout.home_risonic, 48);
    layoutIdMap.put(R.layout.home_toolbar, 49);
    layoutIdMap.put(R.layout.item_patient, 50);
    layoutIdMap.put(R.layout.item_steth, 51);
    layoutIdMap.put(R.layout.item_steth_connection, 52);
    layoutIdMap.put(R.layout.layout_patient, 53);
    layoutIdMap.put(R.layout.layout_patient_list, 54);
    layoutIdMap.put(R.layout.pat_dob_input, 55);
    layoutIdMap.put(R.layout.patient_assign_fragment, 56);
    layoutIdMap.put(R.layout.patient_fragment, 57);
    layoutIdMap.put(R.layout.patient_list_fragment, 58);
    layoutIdMap.put(R.layout.patients_activity, 59);
    layoutIdMap.put(R.layout.rec_activity_layout, 60);
    layoutIdMap.put(R.layout.rec_fragment_age_group, 61);
    layoutIdMap.put(R.layout.rec_fragment_analyzing_bowel, 62);
    layoutIdMap.put(R.layout.rec_fragment_analyzing_heart, 63);
    layoutIdMap.put(R.layout.rec_fragment_analyzing_lung, 64);
    layoutIdMap.put(R.layout.rec_fragment_keep_rec, 65);
    layoutIdMap.put(R.layout.rec_fragment_location, 66);
    layoutIdMap.put(R.layout.rec_fragment_position, 67);
    layoutIdMap.put(R.layout.rec_fragment_signal, 68);
    layoutIdMap.put(R.layout.stream_signal_fragment, 69);
    layoutIdMap.put(R.layout.toobar, 70);
    // The last entry uses index 71, which equals the capacity passed to the SparseIntArray
    // constructor, so the table holds exactly the entries put here. Layout names such as toobar
    // are used as they appear in the resource ids.
    layoutIdMap.put(R.layout.toobar_blue, 71);
  }

  /**
   * Returns the mappers this one depends on, so the data binding runtime can also consult the
   * androidx base adapters mapper for layouts missing from layoutIdMap. A new list is built on
   * every call, and it always holds exactly one mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id is translated through
   * layoutIdMap, the view's tag is required to be non-null, and the switch arm for that index
   * compares the tag to each expected variant string. The first exact match decides which binding
   * class is constructed with the given component and view. For a known layout, the method
   * therefore either returns a new binding or throws. It returns null only when the layout id is
   * not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put into the table yields 0, the SparseIntArray default. For example, a
    // layout from another module gives 0 here and ends at the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only indices 1 to 71 can come back from the table, so this guard admits exactly the layouts
    // registered in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. It identifies which resource variant the view was
      // inflated from, for example the default layout folder or the w600dp folder.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a variant, so the
      // method fails here before any switch arm runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case number equals the index stored for one layout in the static block, so case n
      // handles exactly the layout put with value n. There is no default branch: any index outside
      // 1 to 71 falls out of the switch to the null return, although the table never produces such
      // a value.
      switch(localizedLayoutId) {
        // Single-variant arm: only the tag "layout/activity_agree_0" is accepted. The literal sits
        // on the left of equals, so a tag of another type, such as an Integer, simply compares
        // false and leads to the exception instead of a ClassCastException.
        case  1: {
          if ("layout/activity_agree_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          // The message joins a fixed prefix, naming the layout, with the received tag via
          // AppUtils.concatObject. A log line thus shows both the expected layout and the tag that
          // arrived. The exception is an IllegalArgumentException, unlike the RuntimeException
          // thrown for a missing tag.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_agree is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_check_offline_0".equals(tag)) {
            return new OfflineEmailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_check_offline is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_check_version_0".equals(tag)) {
            return new ConnectionErrorBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_check_version is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_clinician_check_internet_0".equals(tag)) {
            return new OfflineWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_clinician_check_internet is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_doc_arr_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_doc_arr is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_doc_charac_0".equals(tag)) {
            return new ToolbarContainerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_doc_charac is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/activity_doc_hs_0".equals(tag)) {
            return new ToolbarLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_doc_hs is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_enter_session_0".equals(tag)) {
            return new EnterStreamingIdBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_enter_session is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_licenses_0".equals(tag)) {
            return new WebViewBinding3(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_licenses is invalid. Received: ", tag));
        }
        // Two-variant arm: the same layout id can arrive from either the w600dp resource folder or
        // the default folder, each giving a different binding class. A tag of
        // "layout-w600dp/activity_login_0" yields LoginGuidelineBinding, while
        // "layout/activity_login_0" yields LoginBinding.
        case  10: {
          if ("layout-w600dp/activity_login_0".equals(tag)) {
            return new LoginGuidelineBinding(component, view);
          }
          // Reached only when the wide variant did not match. The two strings differ, so checking
          // them in this order never changes which class is built.
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          // Any other tag, such as one from a folder variant with no arm here, throws. So a new
          // resource qualifier for this layout also needs a new comparison in this arm.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_login is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/activity_navigation_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_navigation is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/activity_patient_check_internet_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_patient_check_internet is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/activity_patient_created_0".equals(tag)) {
            return new PatientHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_patient_created is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/activity_patient_info_0".equals(tag)) {
            return new PatientInfoBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_patient_info is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/activity_permissions_0".equals(tag)) {
            return new ConnectedDialogBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_permissions is invalid. Received: ", tag));
        }
        // Classes are picked purely by layout and tag here. The binding class name need not
        // resemble the layout name: activity_replay, for example, is bound by ResultBindingImpl.
        case  16: {
          if ("layout/activity_replay_0".equals(tag)) {
            return new ResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_replay is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_result is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/activity_stethoscope_selec_0".equals(tag)) {
            return new ToolbarBlueLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_stethoscope_selec is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/activity_stream_0".equals(tag)) {
            return new LinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_stream is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebViewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_web is invalid. Received: ", tag));
        }
        // This arm tests the default tag before the w600dp one, the reverse of the login arm.
        // Because the two tags are distinct, the result is the same either way:
        // RoleSelectionBinding for the default folder, and StartScreenBinding for the w600dp
        // folder.
        case  21: {
          if ("layout/activity_welcome_telemed_0".equals(tag)) {
            return new RoleSelectionBinding(component, view);
          }
          if ("layout-w600dp/activity_welcome_telemed_0".equals(tag)) {
            return new StartScreenBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for activity_welcome_telemed is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/bottom_nav_doc_0".equals(tag)) {
            return new DocumentNavBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for bottom_nav_doc is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/dialog_dob_warning_01_0".equals(tag)) {
            return new DobWarningBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for dialog_dob_warning_01 is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/dialog_dob_warning_02_0".equals(tag)) {
            return new DialogWarningBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for dialog_dob_warning_02 is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/doc_activity_layout_0".equals(tag)) {
            return new GuidelineBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_activity_layout is invalid. Received: ", tag));
        }
        // The default tag gives PatientNoteFormBinding and the w600dp tag gives
        // AddPatientHistoryBinding. Code that uses the result must allow for either class for this
        // layout.
        case  26: {
          if ("layout/doc_add_note_0".equals(tag)) {
            return new PatientNoteFormBinding(component, view);
          }
          if ("layout-w600dp/doc_add_note_0".equals(tag)) {
            return new AddPatientHistoryBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_add_note is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/doc_anamnestic_information_0".equals(tag)) {
            return new CardiacHistoryBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_anamnestic_information is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/doc_arrhythmias_0".equals(tag)) {
            return new ArrhythmiaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_arrhythmias is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/doc_heart_sounds_0".equals(tag)) {
            return new ExerciseSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_heart_sounds is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/doc_innocent_sustype_0".equals(tag)) {
            return new MurmurFormBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_innocent_sustype is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/doc_murmur_characteristics_0".equals(tag)) {
            return new MurmurFormBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_murmur_characteristics is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/doc_pathologic_sustype_0".equals(tag)) {
            return new ValveDocBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_pathologic_sustype is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/doc_summary_0".equals(tag)) {
            return new SummaryBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for doc_summary is invalid. Received: ", tag));
        }
        // Two variants again: a view inflated from the w600dp folder becomes AboutBinding, and one
        // from the default folder becomes AboutScreenBinding.
        case  34: {
          if ("layout-w600dp/fragment_about_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutScreenBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_about is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_account is invalid. Received: ", tag));
        }
        case  36: {
          if ("layout/fragment_account_offline_0".equals(tag)) {
            return new RootLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_account_offline is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/fragment_pcp_1_info_0".equals(tag)) {
            return new PcpPageBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_pcp_1_info is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/fragment_put_stetho_0".equals(tag)) {
            return new LoadingErrorBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_put_stetho is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/fragment_select_cable_0".equals(tag)) {
            return new SerialNumberBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_select_cable is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/fragment_select_littmann_0".equals(tag)) {
            return new StethoscopeListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_select_littmann is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/fragment_steth_connect_0".equals(tag)) {
            return new StethoConnectionBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_steth_connect is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/fragment_thinklabs_info_0".equals(tag)) {
            return new ThinklabsSplashBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_thinklabs_info is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/fragment_unsupported_devices_0".equals(tag)) {
            return new DocumentViewerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for fragment_unsupported_devices is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/home_fragment_clinitian_0".equals(tag)) {
            return new HomeScreenBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_fragment_clinitian is invalid. Received: ", tag));
        }
        case  45: {
          if ("layout/home_fragment_offline_0".equals(tag)) {
            return new HomeScreenBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_fragment_offline is invalid. Received: ", tag));
        }
        case  46: {
          if ("layout/home_fragment_patient_0".equals(tag)) {
            return new HomeScreenBinding3(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_fragment_patient is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/home_fragment_result_0".equals(tag)) {
            return new ResultViewBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_fragment_result is invalid. Received: ", tag));
        }
        case  48: {
          if ("layout/home_risonic_0".equals(tag)) {
            return new ContainerBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_risonic is invalid. Received: ", tag));
        }
        // The w600dp variant yields HomeToolbarBinding2, and the default variant yields
        // HomeCustomToolbarBinding.
        case  49: {
          if ("layout-w600dp/home_toolbar_0".equals(tag)) {
            return new HomeToolbarBinding2(component, view);
          }
          if ("layout/home_toolbar_0".equals(tag)) {
            return new HomeCustomToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for home_toolbar is invalid. Received: ", tag));
        }
        case  50: {
          if ("layout/item_patient_0".equals(tag)) {
            return new PatientDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for item_patient is invalid. Received: ", tag));
        }
        case  51: {
          if ("layout/item_steth_0".equals(tag)) {
            return new StethoscopeItemBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for item_steth is invalid. Received: ", tag));
        }
        case  52: {
          if ("layout/item_steth_connection_0".equals(tag)) {
            return new StethoscopeItemBinding3(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for item_steth_connection is invalid. Received: ", tag));
        }
        // The wide variant maps to PatientFormBinding2 and the default one to PatientFormBinding,
        // so these are two classes for one layout id.
        case  53: {
          if ("layout-w600dp/layout_patient_0".equals(tag)) {
            return new PatientFormBinding2(component, view);
          }
          if ("layout/layout_patient_0".equals(tag)) {
            return new PatientFormBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for layout_patient is invalid. Received: ", tag));
        }
        case  54: {
          if ("layout/layout_patient_list_0".equals(tag)) {
            return new PatientListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for layout_patient_list is invalid. Received: ", tag));
        }
        // The w600dp tag builds DobEntryBinding and the default tag builds PatientDobBinding.
        case  55: {
          if ("layout-w600dp/pat_dob_input_0".equals(tag)) {
            return new DobEntryBinding(component, view);
          }
          if ("layout/pat_dob_input_0".equals(tag)) {
            return new PatientDobBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for pat_dob_input is invalid. Received: ", tag));
        }
        case  56: {
          if ("layout/patient_assign_fragment_0".equals(tag)) {
            return new PatientInfoBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for patient_assign_fragment is invalid. Received: ", tag));
        }
        case  57: {
          if ("layout/patient_fragment_0".equals(tag)) {
            return new PatientStatusBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for patient_fragment is invalid. Received: ", tag));
        }
        // The default tag is tried first and builds PatientListBinding2; the w600dp tag builds
        // PatientListHostBinding.
        case  58: {
          if ("layout/patient_list_fragment_0".equals(tag)) {
            return new PatientListBinding2(component, view);
          }
          if ("layout-w600dp/patient_list_fragment_0".equals(tag)) {
            return new PatientListHostBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for patient_list_fragment is invalid. Received: ", tag));
        }
        case  59: {
          if ("layout/patients_activity_0".equals(tag)) {
            return new ToolbarContainerBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for patients_activity is invalid. Received: ", tag));
        }
        case  60: {
          if ("layout/rec_activity_layout_0".equals(tag)) {
            return new LinearRootBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_activity_layout is invalid. Received: ", tag));
        }
        case  61: {
          if ("layout/rec_fragment_age_group_0".equals(tag)) {
            return new AgeGroupBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_age_group is invalid. Received: ", tag));
        }
        case  62: {
          if ("layout/rec_fragment_analyzing_bowel_0".equals(tag)) {
            return new BowelFindingBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_analyzing_bowel is invalid. Received: ", tag));
        }
        // Each of the three analysing layouts (bowel, heart, lung) has its own index and its own
        // binding class, so they cannot share an arm.
        case  63: {
          if ("layout/rec_fragment_analyzing_heart_0".equals(tag)) {
            return new AnalyzingHeartBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_analyzing_heart is invalid. Received: ", tag));
        }
        case  64: {
          if ("layout/rec_fragment_analyzing_lung_0".equals(tag)) {
            return new RecordingFindingBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_analyzing_lung is invalid. Received: ", tag));
        }
        case  65: {
          if ("layout/rec_fragment_keep_rec_0".equals(tag)) {
            return new KeepRecordBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_keep_rec is invalid. Received: ", tag));
        }
        case  66: {
          if ("layout/rec_fragment_location_0".equals(tag)) {
            return new AuscultationBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_location is invalid. Received: ", tag));
        }
        case  67: {
          if ("layout/rec_fragment_position_0".equals(tag)) {
            return new PostureRecordingBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_position is invalid. Received: ", tag));
        }
        case  68: {
          if ("layout/rec_fragment_signal_0".equals(tag)) {
            return new RecordingBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for rec_fragment_signal is invalid. Received: ", tag));
        }
        case  69: {
          if ("layout/stream_signal_fragment_0".equals(tag)) {
            return new RecordingBinding3(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for stream_signal_fragment is invalid. Received: ", tag));
        }
        // The default folder gives ToolbarBinding and the w600dp folder gives
        // ToolbarLayoutBinding3.
        case  70: {
          if ("layout/toobar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          if ("layout-w600dp/toobar_0".equals(tag)) {
            return new ToolbarLayoutBinding3(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for toobar is invalid. Received: ", tag));
        }
        // Last arm, matching the highest index 71 in the table. The w600dp tag yields
        // ToolbarOnlyBinding and the default tag yields ToolbarSimpleBinding.
        case  71: {
          if ("layout-w600dp/toobar_blue_0".equals(tag)) {
            return new ToolbarOnlyBinding(component, view);
          }
          if ("layout/toobar_blue_0".equals(tag)) {
            return new ToolbarSimpleBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for toobar_blue is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap, because every registered index has an
    // arm that either returns or throws. A null result lets the caller try another mapper, such as
    // the one listed by collectDependencies.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views. It maps the layout id and
   * checks the first view's tag in the same way as the single-view version. Every path that does
   * not throw ends with null: a null or empty array, an unknown layout, and a known layout with a
   * tagged first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null at once, before any lookup, so views[0] below is always
    // present when it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so 0 again means the layout is not
    // registered here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path: a registered layout whose first root view has no
        // tag throws a RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the checks above pass, no binding is built and null is returned. A caller that gets
    // null for a registered multi-root layout receives no binding from this mapper.
    return null;
  }
}
