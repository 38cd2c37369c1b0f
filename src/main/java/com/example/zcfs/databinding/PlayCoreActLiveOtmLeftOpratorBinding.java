/*
 * Offers typed inflate and bind calls for play_core_act_live_otm_left_oprator, a layout whose
 * binding carries no variables or named views. The two short overloads add DataBindingUtil's
 * default component and delegate to deprecated overloads. Those overloads pass this layout's id to
 * ViewDataBinding, which builds and returns the matching concrete binding.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.zcfs.R;

/**
 * Binding of play_core_act_live_otm_left_oprator: the layout binds no variable and no view of its own.
 */
public abstract class PlayCoreActLiveOtmLeftOpratorBinding extends ViewDataBinding {
  /**
   * The field count passed up tells ViewDataBinding how many observable fields to track; the
   * concrete binding passes 0.
   */
  protected PlayCoreActLiveOtmLeftOpratorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlayCoreActLiveOtmLeftOpratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreActLiveOtmLeftOpratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the views are added to root or only take their layout params
    // from it.
    return ViewDataBinding.<PlayCoreActLiveOtmLeftOpratorBinding>inflateInternal(inflater, R.layout.play_core_act_live_otm_left_oprator, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCoreActLiveOtmLeftOpratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreActLiveOtmLeftOpratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent plus false means the returned root is detached and has no layout params from a
    // container.
    return ViewDataBinding.<PlayCoreActLiveOtmLeftOpratorBinding>inflateInternal(inflater, R.layout.play_core_act_live_otm_left_oprator, null, false, component);
  }

  public static PlayCoreActLiveOtmLeftOpratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCoreActLiveOtmLeftOpratorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, so the cast holds only for views inflated from this
    // same layout.
    return (PlayCoreActLiveOtmLeftOpratorBinding)bind(component, view, R.layout.play_core_act_live_otm_left_oprator);
  }
}
