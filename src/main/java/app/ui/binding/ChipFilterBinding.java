/*
 * Holds typed references to the views of a filter screen and a PatientAgeViewModel: chips and chip
 * groups, divider views, title and label texts, constraint containers, linear layouts, numbered
 * buttons, a done button and an image button. A concrete subclass passes the views in through the
 * constructor and implements setViewModel. Callers then read the public fields directly instead of
 * looking views up by id. Nothing in this class pushes model values into the views; it only stores
 * the model reference and returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.recording.viewmodel.PatientAgeViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipFilterBinding extends ViewDataBinding {

  /**
   * Starts null because the constructor never assigns it, so getViewModel returns null until a
   * subclass or caller stores a model here.
   */
  public PatientAgeViewModel mViewModel;
  public final Chip chipFirst;
  public final ChipGroup chipGroupFirst;
  public final View dividerFirst;
  public final Chip chipSecond;
  public final View dividerSecond;
  public final Chip chipThird;
  public final View dividerThird;
  public final Chip chipFourth;
  public final ChipGroup chipGroupSecond;
  public final View dividerFourth;
  public final Chip chipFifth;
  public final View dividerFifth;
  public final Chip chipSixth;
  public final View dividerSixth;
  public final Chip chipSeventh;
  public final ChipGroup chipGroupThird;
  public final TextView titleText;
  public final TextView subtitleText;
  public final Button doneButton;
  public final TextView labelFirst;
  public final TextView labelSecond;
  public final ConstraintLayout containerFirst;
  public final ConstraintLayout containerSecond;
  public final ConstraintLayout containerThird;
  public final Button buttonFirst;
  public final Button buttonSecond;
  public final Button buttonThird;
  public final Button buttonFourth;
  public final Button buttonFifth;
  public final Button buttonSixth;
  public final Button buttonSeventh;
  public final Button buttonEighth;
  public final Button buttonNinth;
  public final Button buttonTenth;
  public final ImageButton backButton;
  public final ConstraintLayout containerFourth;
  public final LinearLayout layoutFirst;
  public final LinearLayout layoutSecond;
  public final Chip chipEighth;
  public final Button buttonEleventh;
  public final Button buttonTwelfth;
  public final TextView secondTitleText;

  /**
   * Each field is filled from the argument named in the assignments below, not from its position
   * among parameters of the same type. For example, llWebView4 becomes layoutFirst, llWebView7
   * becomes layoutSecond, filtersBtn becomes backButton, and none2 and none3 become buttonEleventh
   * and buttonTwelfth. A subclass therefore has to pass its views in exactly this parameter order
   * for each field to hold the intended view.
   */
  public ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipAll, ChipGroup chipAllGroup, View dividerAll, Chip chipAsthma, View dividerAsthma,
      Chip chipBronchiolitis, View dividerBronchiolitis, Chip chipCongestion,
      ChipGroup chipCongestionGroup, View dividerCongestion, Chip chipHospital,
      View dividerHospital, Chip chipPnemonia, View dividerPnemonia, Chip chipUri,
      ChipGroup chipUriGroup, TextView title, TextView subtitleText, Button doneBtn,
      LinearLayout llWebView, TextView comorbidityTitle, TextView confimrationTitle,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, Guideline guideline, Guideline guideline2, Button mButton,
      Button mButton2, Button mButton3, Button mButton4, Button mButton5, Button mButton6,
      Button mButton7, Button mButton8, Button mButton9, Button mButton10, ImageButton filtersBtn,
      Button first, ConstraintLayout constraintLayout4, LinearLayout llWebView2,
      LinearLayout llWebView3, LinearLayout llWebView4, LinearLayout llWebView5,
      LinearLayout llWebView6, LinearLayout llWebView7, Chip chipGerd,
      Button none2, Button none3, RelativeLayout first2, TextView textView, TextView textView2,
      TextView textView3, TextView title2) {
    // The base class receives the binding component, root view and local field count before any
    // view field is assigned; the count tells it how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chipFirst = chipAll;
    this.chipGroupFirst = chipAllGroup;
    this.dividerFirst = dividerAll;
    this.chipSecond = chipAsthma;
    this.dividerSecond = dividerAsthma;
    this.chipThird = chipBronchiolitis;
    this.dividerThird = dividerBronchiolitis;
    this.chipFourth = chipCongestion;
    this.chipGroupSecond = chipCongestionGroup;
    this.dividerFourth = dividerCongestion;
    this.chipFifth = chipHospital;
    this.dividerFifth = dividerHospital;
    this.chipSixth = chipPnemonia;
    this.dividerSixth = dividerPnemonia;
    this.chipSeventh = chipUri;
    this.chipGroupThird = chipUriGroup;
    this.titleText = title;
    this.subtitleText = subtitleText;
    this.doneButton = doneBtn;
    this.labelFirst = comorbidityTitle;
    this.labelSecond = confimrationTitle;
    this.containerFirst = constraintLayout;
    this.containerSecond = constraintLayout2;
    this.containerThird = constraintLayout3;
    this.buttonFirst = mButton;
    this.buttonSecond = mButton2;
    this.buttonThird = mButton3;
    this.buttonFourth = mButton4;
    this.buttonFifth = mButton5;
    this.buttonSixth = mButton6;
    this.buttonSeventh = mButton7;
    this.buttonEighth = mButton8;
    this.buttonNinth = mButton9;
    this.buttonTenth = mButton10;
    this.backButton = filtersBtn;
    this.containerFourth = constraintLayout4;
    this.layoutFirst = llWebView4;
    this.layoutSecond = llWebView7;
    this.chipEighth = chipGerd;
    this.buttonEleventh = none2;
    this.buttonTwelfth = none3;
    this.secondTitleText = title2;
  }

  /**
   * Returns whatever model was last stored in mViewModel, or null if none was stored.
   */
  public PatientAgeViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Declared abstract so each concrete layout decides how a new model is applied; this class
   * neither stores nor observes the model itself.
   */
  public abstract void setViewModel(PatientAgeViewModel viewModel);
}
