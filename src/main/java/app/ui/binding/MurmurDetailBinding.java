/*
 * Abstract binding that holds typed references to the views of one layout, plus a slot for a
 * LocationViewModel. A concrete subclass locates the views and passes them to the constructor,
 * which stores them in public final fields so callers reach each view straight off the binding
 * object. The view model slot starts null. getViewModel returns whatever was last written to
 * mViewModel, so the subclass's setViewModel has to write that field for the getter to see the new
 * model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.recording.viewmodel.LocationViewModel;

public abstract class MurmurDetailBinding extends ViewDataBinding {

    /**
     * Each view field is fixed once in the constructor and can never be repointed. A null argument
     * leaves its field null, and nothing here checks for that.
     */
    public final View endLayoutAortic;
    public final ImageView bowelIv;
    public final ImageView heartIv;
    public final Chip backCh;
    public final View backLowerLeft;
    public final View backLowerRight;
    public final View backMiddleLeft;
    public final View backMiddleRight;
    public final View backUpperLeft;
    public final View backUpperRight;
    /**
     * These are plain references: this class attaches no listeners to any of its views and never
     * reads their state.
     */
    public final Chip frontCh;
    public final View frontBaseRight;
    public final View frontLowerLeft;
    public final View frontLowerRight;
    public final View frontMiddleLeft;
    public final View frontUpperRight;
    public final View frontMiddleRight;
    public final View frontUpperLeft;

    public final ImageView lungIv;
    public final View leftLowerQuadrantView;
    public final View endLayoutLmsb;
    public final LinearLayout backLungLayout;
    public final LinearLayout frontLungLayout;
    public final RelativeLayout lungContainer;

    public final View leftUpperQuadrantView;
    public final View tricuspid;

    public final Button nextBtn;
    public final TextInputEditText inputField;

    public final View endLayoutPulmonic;

    public final Button cancelBtn;
    public final View rightLowerQuadrantView;
    public final View rightUpperQuadrantView;

    /**
     * sidesCG is the ChipGroup and sideChipsLayout the LinearLayout around the chips; both are
     * stored like the other views, with no behaviour added.
     */
    public final ChipGroup sidesCG;
    public final LinearLayout sideChipsLayout;
    public final View endLayoutMitral;
    /**
     * Public and non-final so a subclass's setViewModel can assign it; code that writes it
     * directly skips whatever that setter does.
     */
    public LocationViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * each stored view comes from the argument of the same name.
     */
    public MurmurDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View endLayoutAortic,
                               ImageView bowelIv, ImageView heartIv, Chip backCh, View backLowerLeft, View backLowerRight,
                               View backMiddleLeft, View backMiddleRight, View backUpperLeft, View backUpperRight, LinearLayout headerLayout,
                               LinearLayout rowLayout, Chip frontCh, View frontBaseRight, View frontLowerLeft,
                               View frontLowerRight, View frontMiddleLeft, View frontUpperRight, View frontMiddleRight, View frontUpperLeft,
                               Guideline photoGuideline, Guideline verticalGuideline, Guideline topGuideline, Guideline bottomGuideline,
                               ImageView lungIv, View leftLowerQuadrantView, View endLayoutLmsb, LinearLayout topLayout,
                               LinearLayout backLungLayout, LinearLayout frontLungLayout, RelativeLayout lungContainer,
                               View leftUpperQuadrantView, View tricuspid, Button nextBtn, TextInputEditText inputField,
                               TextInputLayout textInputLayout, ProgressBar progressBar, View endLayoutPulmonic, Button cancelBtn,
                               TextView titleView, RelativeLayout secondContainer,
                               LinearLayout extraLayout, View rightLowerQuadrantView,
                               View rightUpperQuadrantView, ChipGroup sidesCG, LinearLayout sideChipsLayout, View endLayoutMitral) {
        super(_bindingComponent, _root, _localFieldCount);

        this.endLayoutAortic = endLayoutAortic;
        this.bowelIv = bowelIv;
        this.heartIv = heartIv;
        this.backCh = backCh;
        this.backLowerLeft = backLowerLeft;
        this.backLowerRight = backLowerRight;
        this.backMiddleLeft = backMiddleLeft;
        this.backMiddleRight = backMiddleRight;
        this.backUpperLeft = backUpperLeft;
        this.backUpperRight = backUpperRight;
        this.frontCh = frontCh;
        this.frontBaseRight = frontBaseRight;
        this.frontLowerLeft = frontLowerLeft;
        this.frontLowerRight = frontLowerRight;
        this.frontMiddleLeft = frontMiddleLeft;
        this.frontUpperRight = frontUpperRight;
        this.frontMiddleRight = frontMiddleRight;
        this.frontUpperLeft = frontUpperLeft;

        this.lungIv = lungIv;
        this.leftLowerQuadrantView = leftLowerQuadrantView;
        this.endLayoutLmsb = endLayoutLmsb;
        this.backLungLayout = backLungLayout;
        this.frontLungLayout = frontLungLayout;
        this.lungContainer = lungContainer;

        this.leftUpperQuadrantView = leftUpperQuadrantView;
        this.tricuspid = tricuspid;

        this.nextBtn = nextBtn;
        this.inputField = inputField;

        this.endLayoutPulmonic = endLayoutPulmonic;

        this.cancelBtn = cancelBtn;
        this.rightLowerQuadrantView = rightLowerQuadrantView;
        this.rightUpperQuadrantView = rightUpperQuadrantView;

        this.sidesCG = sidesCG;
        this.sideChipsLayout = sideChipsLayout;
        this.endLayoutMitral = endLayoutMitral;
    }

    /**
     * Returns the current view model, which is null until one has been set.
     */
    public LocationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The abstract declaration keeps callers typed to this base while the concrete class decides
     * how a new view model is stored and triggers a rebind.
     */
    public abstract void setViewModel(LocationViewModel viewModel);
}
