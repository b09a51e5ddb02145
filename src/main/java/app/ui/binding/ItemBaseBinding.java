package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row binding; field names differ from the parameter names, so check the constructor mapping
 * before relying on a field.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {

  public final LinearLayout leftContainer;
  public final TextView leftText;
  public final TextView titleText;
  public final LinearLayout rightContainer;
  public final TextView rightText;
  public final TextView footerText;
  public final TextView headerText;
  public final TextView nameText;
  public final TextView valueText;

  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analyticsRowTitle, TextView dateTime, TextView duration, TextView downloadText,
      LinearLayout llWebView, TextView soundNote, LinearLayout llWebView2, TextView judgement,
      TextView startPoint, TextView strengthMeasurer,
      ImageButton strengthWarning) {
    // The download text, second title and warning button parameters are accepted but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = analyticsRowTitle;
    this.leftText = dateTime;
    this.titleText = duration;
    this.leftContainer = llWebView;
    this.rightText = soundNote;
    this.rightContainer = llWebView2;
    this.footerText = judgement;
    this.nameText = startPoint;
    this.valueText = strengthMeasurer;
  }
}
