/*
 * Binds a settings screen layout to a SettingsViewModel, an activity and an active flag, and keeps
 * the screen and five view-model values in step in both directions. The constructor collects the
 * layout's views into a 30-slot array, hands them to MainBindingBase and marks the first pass with
 * bit 0x200. The setters and g record each change as a bit in mDirtyFlags. Later, b takes and
 * clears those bits, reads each affected value again from the view model, and updates only the
 * views whose bits are set. In the other direction, five listener objects copy chip-group and
 * compound-button state back into the matching view-model values, and a click on btnPermission is
 * passed to the activity.
 */
package app.ui.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brabetra.realtimefps.MainActivity;
import com.brabetra.realtimefps.R;

import f.p.o;

import app.ui.CheckedChangeForwarder;
import app.ui.SettingsViewModel;
import app.core.ui.binding.callback.ClickListener;

/**
 * Acts as its own click handler through mCallback1, so a click on btnPermission arrives in onClick
 * below.
 */
public class MainBinding extends MainBindingBase implements ClickListener.ActionHandler {

  /**
   * Maps layout ids to slots 8 to 29 of the bindings array. Slots 0 to 7 are not listed here and
   * are read by index in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a fixed slot, and the constructor's casts depend on these numbers, so
    // changing a slot here means changing the matching index there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.constLayoutMain, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.linearLayout, 11);
    sViewsWithIds.put(R.id.clShowHertz, 12);
    sViewsWithIds.put(R.id.tvShowOverlayLbl, 13);
    sViewsWithIds.put(R.id.tvShowOption, 14);
    sViewsWithIds.put(R.id.cgViewOptions, 15);
    sViewsWithIds.put(R.id.tvSamplingTime, 16);
    // seekBarIntervalTime goes to slot 17, which the constructor passes on as seekBarInterval.
    sViewsWithIds.put(R.id.seekBarIntervalTime, 17);
    sViewsWithIds.put(R.id.tvLocation, 18);
    sViewsWithIds.put(R.id.chTop, 19);
    sViewsWithIds.put(R.id.chBot, 20);
    sViewsWithIds.put(R.id.chLeft, 21);
    sViewsWithIds.put(R.id.chCenH, 22);
    sViewsWithIds.put(R.id.chRight, 23);
    sViewsWithIds.put(R.id.tvOverlaySize, 24);
    sViewsWithIds.put(R.id.seekBarFontSize, 25);
    sViewsWithIds.put(R.id.textView2, 26);
    sViewsWithIds.put(R.id.adView, 27);
    sViewsWithIds.put(R.id.rbStartNow, 28);
    sViewsWithIds.put(R.id.rbOnLock, 29);
  }
  // views

  public final CoordinatorLayout coorLayoutMain;
  // variables
  public final View.OnClickListener mCallback1;

  // dirty flags
  public long mDirtyFlags = -1L;

  /**
   * Fills the slot array first so the private constructor can cast from it inside the superclass
   * call, because Java allows no statements before super.
   */
  public MainBinding(f.l.d bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  /**
   * Slots 0 to 7 hold, in order, coorLayoutMain, swFpsOverlay, chShowrHertz, chShowLabel,
   * positionGroup, topGroup, mcUiSettings and btnPermission. The 5 passed as the local field count
   * matches the five observed values numbered 0 to 4 in g and in the l calls of b.
   */
  private MainBinding(f.l.d bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5, (AdView) bindings[27],
        (Button) bindings[7], (ChipGroup) bindings[5], (ChipGroup) bindings[4], (ChipGroup) bindings[15],
        (com.google.android.material.chip.Chip) bindings[20], (com.google.android.material.chip.Chip) bindings[22]
        , (com.google.android.material.chip.Chip) bindings[21], (com.google.android.material.chip.Chip) bindings[3], (com.google.android.material.chip.Chip) bindings[2]
        , (com.google.android.material.chip.Chip) bindings[23], (com.google.android.material.chip.Chip) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[6], (LinearLayout) bindings[11], (ScrollView) bindings[10], (androidx.appcompat.widget.AppCompatSeekBar) bindings[25]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17], (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1], (TextView) bindings[26], (androidx.appcompat.widget.Toolbar) bindings[8]
        , (TextView) bindings[18], (TextView) bindings[24], (TextView) bindings[16], (TextView) bindings[14]
        , (TextView) bindings[13], (RadioButton) bindings[28], (RadioButton) bindings[29]);

    // Clears the tag of each view read by index from slots 0 to 7; all of them except
    // coorLayoutMain are touched again in b.
    btnPermission.setTag(null);
    topGroup.setTag(null);
    positionGroup.setTag(null);
    chShowLabel.setTag(null);
    chShowrHertz.setTag(null);
    mcUiSettings.setTag(null);
    coorLayoutMain = (CoordinatorLayout) bindings[0];
    coorLayoutMain.setTag(null);
    swFpsOverlay.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be read back from the root
    // view's tag.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Replaces the -1L start value with only 0x200, the first-pass bit. 0x200 is part of every
    // mask in b except the 0x2000 test, so the first pass refreshes every bound view and attaches
    // the listeners.
    synchronized (this) {
      mDirtyFlags = 0x200L;
    }
    j();
  }

  private static Object[] mapBindings(f.l.d bindingComponent, View root) {
    // The size is 30 because the highest slot is 29. A new slot needs a larger array.
    Object[] bindings = new Object[30];
    ViewDataBinding.f(bindingComponent, root, bindings, sViewsWithIds, true);
    return bindings;
  }

  // Writes the checked chip of topGroup back to viewModel.leftCenterRightChipId
  public f.l.f_2 topGroupListener = new f.l.f_2() {
    @Override
    public void a() {
      // Reads the group's id when the callback runs; if mViewModel or its value holder is null,
      // the change is dropped and nothing is kept for a later view model.
      int checkedValue = MainBinding.this.topGroup.getCheckedChipId();
      SettingsViewModel viewModelObj = MainBinding.this.mViewModel;
      if (viewModelObj != null) {
        o<Integer> leftCenterRightChipId = viewModelObj.leftCenterRightChipId;
        if (leftCenterRightChipId != null) {
          leftCenterRightChipId.i(checkedValue);
        }
      }
    }
  };
  // Writes the checked chip of positionGroup back to viewModel.topBottomChipId
  public f.l.f_2 positionGroupListener = new f.l.f_2() {
    @Override
    public void a() {
      // Same null handling as topGroupListener: with no view model or no holder, the checked id is
      // discarded.
      int checkedValue = MainBinding.this.positionGroup.getCheckedChipId();
      SettingsViewModel viewModelObj = MainBinding.this.mViewModel;
      if (viewModelObj != null) {
        o<Integer> topBottomChipId = viewModelObj.topBottomChipId;
        if (topBottomChipId != null) {
          topBottomChipId.i(checkedValue);
        }
      }
    }
  };
  // Writes chShowLabel's state back to viewModel.notifFpsOn
  public f.l.f_2 showLabelListener = new f.l.f_2() {
    @Override
    public void a() {
      // The chip state is read at callback time, so it reflects the user's change rather than the
      // last value bound from the view model.
      boolean checked = MainBinding.this.chShowLabel.isChecked();
      SettingsViewModel viewModelObj = MainBinding.this.mViewModel;
      if (viewModelObj != null) {
        o<Boolean> notifFpsOn = viewModelObj.notifFpsOn;
        if (notifFpsOn != null) {
          notifFpsOn.i(checked);
        }
      }
    }
  };
  // Writes chShowrHertz's state back to viewModel.overlayFpsOn
  public f.l.f_2 showHertzListener = new f.l.f_2() {
    @Override
    public void a() {
      boolean checked = MainBinding.this.chShowrHertz.isChecked();
      SettingsViewModel viewModelObj = MainBinding.this.mViewModel;
      if (viewModelObj != null) {
        o<Boolean> overlayFpsOn = viewModelObj.overlayFpsOn;
        if (overlayFpsOn != null) {
          overlayFpsOn.i(checked);
        }
      }
    }
  };
  // Writes swFpsOverlay's state back to viewModel.fpsMonitorOn
  public f.l.f_2 switchListener = new f.l.f_2() {
    @Override
    public void a() {
      // A null view model or a null fpsMonitorOn drops the switch change without error.
      boolean checked = MainBinding.this.swFpsOverlay.isChecked();
      SettingsViewModel viewModelObj = MainBinding.this.mViewModel;
      if (viewModelObj != null) {
        o<Boolean> fpsMonitorOn = viewModelObj.fpsMonitorOn;
        if (fpsMonitorOn != null) {
          fpsMonitorOn.i(checked);
        }
      }
    }
  };

  @Override
  public void b() {
    // Taking the snapshot and clearing the flags inside one lock means bits set by another thread
    // while the rest of b runs stay in place for the next pass instead of being wiped.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    java.lang.Boolean activeVal = mActive;
    SettingsViewModel viewModel = mViewModel;
    // 0x260 covers the setActive bit 0x20 and the first-pass bit 0x200, plus 0x40. When any of
    // them is set, the local bit 0x2000 or 0x1000 records the activeNotNull result, and only
    // 0x2000 is tested further on.
    long activeDirty = dirtyFlags & 0x260L;
    boolean activeNotNull;
    if (activeDirty != 0L) {
      activeNotNull = !ViewDataBinding.k(null);
      if (activeDirty != 0L) {
        if (activeNotNull) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
    } else {
      activeNotNull = false;
    }
    int lcrIdSafeUnbox;
    boolean viewModelOverlayFpsOnBoolean;
    boolean viewModelNotifFpsOnBoolean;
    int tbChipIdSafeUnbox;
    boolean viewModelFpsMonitorOnBoolean;
    // 0x31f is the union of the five per-value masks below. Each value mask joins its own change
    // bit with 0x100 (setViewModel) and 0x200 (first pass). For example, setViewModel sets 0x100,
    // and 0x100 & 0x301 is nonzero, so all five values are read again from the new view model.
    if ((dirtyFlags & 0x31fL) != 0L) {
      if ((dirtyFlags & 0x301L) != 0L) {
        // read viewModel.leftCenterRightChipId
        LiveData viewModelLeftCenterRightChipId;
        if (viewModel != null) {
          viewModelLeftCenterRightChipId = viewModel.leftCenterRightChipId;
        } else {
          viewModelLeftCenterRightChipId = null;
        }
        // Index 0 is the localFieldId that g maps to bit 0x1; the indices 1 to 4 below pair with
        // bits 0x2, 0x4, 0x8 and 0x10 in the same way.
        l(0, viewModelLeftCenterRightChipId);
        Integer lcrChipId;
        if (viewModelLeftCenterRightChipId != null) {
          lcrChipId = (Integer) viewModelLeftCenterRightChipId.getValue();
        } else {
          lcrChipId = null;
        }
        if (lcrChipId != null) {
          lcrIdSafeUnbox = lcrChipId;
        } else {
          // A null holder or a null value becomes chip id 0, and that 0 is what reaches
          // topGroup.check below.
          lcrIdSafeUnbox = 0;
        }
      } else {
        lcrIdSafeUnbox = 0;
      }
      if ((dirtyFlags & 0x302L) != 0L) {
        // read viewModel.overlayFpsOn
        LiveData viewModelOverlayFpsOn;
        if (viewModel != null) {
          viewModelOverlayFpsOn = viewModel.overlayFpsOn;
        } else {
          viewModelOverlayFpsOn = null;
        }
        l(1, viewModelOverlayFpsOn);
        viewModelOverlayFpsOnBoolean = ViewDataBinding.k(viewModelOverlayFpsOn != null ? (Boolean) viewModelOverlayFpsOn.getValue() : null);
      } else {
        viewModelOverlayFpsOnBoolean = false;
      }
      if ((dirtyFlags & 0x304L) != 0L) {
        // read viewModel.notifFpsOn
        LiveData viewModelNotifFpsOn;
        if (viewModel != null) {
          viewModelNotifFpsOn = viewModel.notifFpsOn;
        } else {
          viewModelNotifFpsOn = null;
        }
        l(2, viewModelNotifFpsOn);
        viewModelNotifFpsOnBoolean = ViewDataBinding.k(viewModelNotifFpsOn != null ? (Boolean) viewModelNotifFpsOn.getValue() : null);
      } else {
        viewModelNotifFpsOnBoolean = false;
      }
      if ((dirtyFlags & 0x308L) != 0L) {
        // read viewModel.topBottomChipId
        LiveData viewModelTopBottomChipId;
        if (viewModel != null) {
          viewModelTopBottomChipId = viewModel.topBottomChipId;
        } else {
          viewModelTopBottomChipId = null;
        }
        l(3, viewModelTopBottomChipId);
        Integer tbChipId;
        if (viewModelTopBottomChipId != null) {
          tbChipId = (Integer) viewModelTopBottomChipId.getValue();
        } else {
          tbChipId = null;
        }
        if (tbChipId != null) {
          tbChipIdSafeUnbox = tbChipId;
        } else {
          tbChipIdSafeUnbox = 0;
        }
      } else {
        tbChipIdSafeUnbox = 0;
      }
      if ((dirtyFlags & 0x310L) != 0L) {
        // read viewModel.fpsMonitorOn
        LiveData viewModelFpsMonitorOn;
        if (viewModel != null) {
          viewModelFpsMonitorOn = viewModel.fpsMonitorOn;
        } else {
          viewModelFpsMonitorOn = null;
        }
        l(4, viewModelFpsMonitorOn);
        viewModelFpsMonitorOnBoolean = ViewDataBinding.k(viewModelFpsMonitorOn != null ? (Boolean) viewModelFpsMonitorOn.getValue() : null);
      } else {
        viewModelFpsMonitorOnBoolean = false;
      }
    } else {
      viewModelFpsMonitorOnBoolean = false;
      tbChipIdSafeUnbox = 0;
      lcrIdSafeUnbox = 0;
      viewModelOverlayFpsOnBoolean = false;
      viewModelNotifFpsOnBoolean = false;
    }
    boolean activeValBoolean;
    // 0x2000 is set only in the local copy above, when activeDirty was nonzero and activeNotNull
    // was true, so mActive is read only in that case.
    if ((0x2000L & dirtyFlags) != 0L) {
      activeValBoolean = ViewDataBinding.k(activeVal);
    } else {
      activeValBoolean = false;
    }
    // Example: setActive sets 0x20. If activeNotNull is true, activeValBoolean keeps the result
    // computed from mActive, and the card is VISIBLE when that result is true. Otherwise it is
    // forced to false and the card becomes GONE.
    long visibilityDirty = dirtyFlags & 0x260L;
    int visibility;
    if (visibilityDirty != 0L) {
      if (!activeNotNull) {
        activeValBoolean = false;
      }
      if (visibilityDirty != 0L) {
        dirtyFlags |= activeValBoolean ? 2048L : 1024L;
      }
      visibility = activeValBoolean ? View.VISIBLE : View.GONE;
    } else {
      visibility = 0;
    }

    // 0x200 is only set on the first pass: attach listeners once
    if ((dirtyFlags & 0x200L) != 0L) {
      btnPermission.setOnClickListener(mCallback1);
      // A null listener field clears the group's listener instead of wrapping null; the fields are
      // public and not final, so another value can be assigned before the first pass.
      ChipGroup topGroup = this.topGroup;
      f.l.f_2 topGroupListener = this.topGroupListener;
      if (topGroupListener == null) {
        if (topGroup != null) {
          topGroup.setOnCheckedChangeListener(null);
        }
      } else if (topGroup != null) {
        topGroup.setOnCheckedChangeListener(new CheckedChangeForwarder(null, topGroupListener));
      }
      ChipGroup positionGroup = this.positionGroup;
      f.l.f_2 positionGroupListener = this.positionGroupListener;
      if (positionGroupListener == null) {
        if (positionGroup != null) {
          positionGroup.setOnCheckedChangeListener(null);
        }
      } else if (positionGroup != null) {
        positionGroup.setOnCheckedChangeListener(new CheckedChangeForwarder(null, positionGroupListener));
      }
      f.i.b.b.H(chShowLabel, null, showLabelListener);
      f.i.b.b.H(chShowrHertz, null, showHertzListener);
      f.i.b.b.H(swFpsOverlay, null, switchListener);
    }

    if ((dirtyFlags & 0x301L) != 0L) {
      ChipGroup topGroup = this.topGroup;
      // check is called only when the stored id differs from the group's current one, so an id
      // that topGroupListener has just written from this group is not pushed back into it; a null
      // group is skipped.
      if ((topGroup == null || lcrIdSafeUnbox != topGroup.getCheckedChipId()) && topGroup != null) {
        topGroup.check(lcrIdSafeUnbox);
      }
    }
    if ((dirtyFlags & 0x308L) != 0L) {
      ChipGroup positionGroup = this.positionGroup;
      if ((positionGroup == null || tbChipIdSafeUnbox != positionGroup.getCheckedChipId()) && positionGroup != null) {
        positionGroup.check(tbChipIdSafeUnbox);
      }
    }
    if ((dirtyFlags & 0x304L) != 0L) {
      // Each compound button is updated only when its own bit, 0x100 or 0x200 is set; for
      // chShowLabel the own bit is 0x4, within mask 0x304.
      f.i.b.b.D(chShowLabel, viewModelNotifFpsOnBoolean);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
      f.i.b.b.D(chShowrHertz, viewModelOverlayFpsOnBoolean);
    }
    if ((dirtyFlags & 0x260L) != 0L) {
      // visibility is computed under the same 0x260 mask, so the default 0 assigned above never
      // reaches the card.
      mcUiSettings.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x310L) != 0L) {
      f.i.b.b.D(swFpsOverlay, viewModelFpsMonitorOnBoolean);
    }
  }

  /**
   * Returns true while any bit, including the first-pass 0x200, is still set, and false once b has
   * cleared them and nothing new has arrived.
   */
  @Override
  public boolean d() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Maps a change in observed value localFieldId (0 to 4, as given to l in b) to bit 0x1, 0x2,
   * 0x4, 0x8 or 0x10. Only fieldId 0 counts; any other fieldId or localFieldId returns false and
   * sets no bit.
   */
  @Override
  public boolean g(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        o liveData = (o) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1:
        o liveData1 = (o) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      case 2:
        o liveData2 = (o) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
      case 3:
        o liveData3 = (o) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
        return false;
      case 4:
        o liveData4 = (o) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  /**
   * The value is stored before 0x20 is set, so a pass of b that sees the bit reads the new
   * mActive. The same value passed twice still marks the card dirty.
   */
  @Override
  public void setActive(java.lang.Boolean Active) {

    this.mActive = Active;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }

    a(3);

    j();
  }

  /**
   * 0x100 is in every value mask in b, so a new view model refreshes all five values and the
   * listeners write into it. With null, chip ids read as 0 and the listeners drop changes.
   */
  @Override
  public void setViewModel(SettingsViewModel ViewModel) {

    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }

    a(4);

    j();
  }

  /**
   * No mask in b includes 0x80, so this changes no view; onClick reads mActivity only when
   * btnPermission is clicked.
   */
  @Override
  public void setActivity(com.brabetra.realtimefps.MainActivity Activity) {

    this.mActivity = Activity;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }

    a(1);

    j();
  }

  /**
   * sourceId and the view are ignored because mCallback1, with id 1, is the only callback. A click
   * before setActivity, or after it is given null, does nothing.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    MainActivity activity = mActivity;

    if (activity != null) {
      activity.openAccessibilityPage();
    }
  }
}
