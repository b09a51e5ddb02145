/*
 * Keeps typed references to the text views and linear layouts of a patient record row, so
 * subclasses and callers can fill them without id lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  public final LinearLayout patRecLl;
  public final TextView idTypeTv;
  public final TextView lastVistDataTv;
  public final LinearLayout patientLl;
  public final TextView patientID;
  public final TextView patientName;
  public final TextView birthDayTv;
  public final TextView providerHeadTv;
  public final TextView providerTv;

  /**
   * Fields are filled by the assignments below rather than by parameter name or position. For
   * example, analyticsRowTitle becomes birthDayTv, dateTime becomes idTypeTv and judgement becomes
   * patientName, so callers must pass views in this exact order.
   */
  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analyticsRowTitle, TextView dateTime, TextView duration, TextView downloadText,
      LinearLayout llWebView, TextView soundNote, LinearLayout llWebView2, TextView judgement,
      TextView startPoint, TextView strengthMeasurer,
      ImageButton strengthWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthDayTv = analyticsRowTitle;
    this.idTypeTv = dateTime;
    this.lastVistDataTv = duration;
    this.patRecLl = llWebView;
    this.patientID = soundNote;
    this.patientLl = llWebView2;
    this.patientName = judgement;
    this.providerHeadTv = startPoint;
    this.providerTv = strengthMeasurer;
  }
}
