/*
 * Holds the views and the three variables shared with the screen binding, and declares the setters
 * that the subclass must implement, so callers can hold the binding through this type. The
 * constructor passes the root and the local field count to ViewDataBinding and stores nineteen of
 * the views it receives. The subclass fills mActive, mViewModel and mActivity through its setters
 * and reads them when it updates views or handles a click.
 */
package app.ui.overlay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brabetra.realtimefps.MainActivity;

import app.ui.SettingsViewModel;

public abstract class MainBindingBase extends ViewDataBinding {

  public final AdView adView;

  public final Button btnPermission;

  public final ChipGroup topGroup;

  public final ChipGroup positionGroup;

  public final Chip chCenH;

  public final Chip chBot;

  public final Chip chLeft;

  public final Chip chShowLabel;

  public final Chip chShowrHertz;

  public final Chip chRight;

  public final Chip chTop;

  public final MaterialCardView mcUiSettings;

  public final ScrollView scrollView;

  public final AppCompatSeekBar seekBarFontSize;

  /**
   * Receives the view whose layout id is seekBarIntervalTime, taken from slot 17.
   */
  public final AppCompatSeekBar seekBarInterval;

  public final SwitchMaterial swFpsOverlay;

  public final Toolbar toolbar;

  public final RadioButton rbStartNow;

  public final RadioButton rbOnLock;

  /**
   * Read by the subclass only to decide whether mcUiSettings is shown; unlike the other two
   * variables, it has no getter.
   */
  public Boolean mActive;

  public SettingsViewModel mViewModel;

  /**
   * In the subclass, only onClick reads this, and it does so when the click happens.
   */
  public MainActivity mActivity;

  /**
   * Receives every view of the layout but keeps only nineteen as fields. cgViewOptions, the text
   * views and the layouts other than scrollView are accepted only to hold their position and are
   * then dropped. The argument order must match the cast list in MainBinding's constructor.
   */
  public MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button btnPermission, ChipGroup topGroup, ChipGroup positionGroup,
      ChipGroup cgViewOptions, Chip chBot, Chip chCenH, Chip chLeft, Chip chShowLabel,
      Chip chShowrHertz, Chip chRight, Chip chTop, ConstraintLayout clShowHertz,
      ConstraintLayout constLayoutMain, MaterialCardView mcUiSettings, LinearLayout linearLayout,
      ScrollView scrollView, AppCompatSeekBar seekBarFontSize, AppCompatSeekBar seekBarInterval,
      SwitchMaterial swFpsOverlay, TextView textView2, Toolbar toolbar, TextView tvLocation,
      TextView tvOverlaySize, TextView tvSamplingTime, TextView tvShowOption,
      TextView tvShowOverlayLbl, RadioButton rbStartNow, RadioButton rbOnLock) {
    // Java requires the superclass call before any field store, and each final view field below is
    // assigned exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnPermission = btnPermission;
    this.topGroup = topGroup;
    this.positionGroup = positionGroup;
    this.chBot = chBot;
    this.chCenH = chCenH;
    this.chLeft = chLeft;
    this.chShowLabel = chShowLabel;
    this.chShowrHertz = chShowrHertz;
    this.chRight = chRight;
    this.chTop = chTop;
    this.mcUiSettings = mcUiSettings;
    this.scrollView = scrollView;
    this.seekBarFontSize = seekBarFontSize;
    this.seekBarInterval = seekBarInterval;
    this.swFpsOverlay = swFpsOverlay;
    this.toolbar = toolbar;
    this.rbStartNow = rbStartNow;
    this.rbOnLock = rbOnLock;
  }

  /**
   * Each subclass setter stores its value and then marks a dirty bit; the getters below return the
   * stored fields as they are.
   */
  public abstract void setActive(Boolean active);

  public abstract void setViewModel(SettingsViewModel viewModel);

  public abstract void setActivity(MainActivity activity);

  public MainActivity getActivity() {
    return mActivity;
  }

  public SettingsViewModel getViewModel() {
    return mViewModel;
  }
}
