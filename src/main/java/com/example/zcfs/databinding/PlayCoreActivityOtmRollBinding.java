/*
 * Gives typed entry points for play_core_activity_otm_roll, whose binding holds no variables or
 * named views. Inflate overloads and bind overloads each exist in a short form and a deprecated
 * form. The short form adds DataBindingUtil's default component; the deprecated form passes this
 * layout's id to ViewDataBinding, which returns the concrete binding for it.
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
 * Binding of play_core_activity_otm_roll: the layout binds no variable and no view of its own.
 */
public abstract class PlayCoreActivityOtmRollBinding extends ViewDataBinding {
  /**
   * A straight pass-through; the concrete binding supplies 0 observed fields.
   */
  protected PlayCoreActivityOtmRollBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and also becomes the parent when attachToRoot is true.
    return ViewDataBinding.<PlayCoreActivityOtmRollBinding>inflateInternal(inflater, R.layout.play_core_activity_otm_roll, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false yields a detached hierarchy.
    return ViewDataBinding.<PlayCoreActivityOtmRollBinding>inflateInternal(inflater, R.layout.play_core_activity_otm_roll, null, false, component);
  }

  public static PlayCoreActivityOtmRollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCoreActivityOtmRollBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views from this layout yield a binding of this type for the cast.
    return (PlayCoreActivityOtmRollBinding)bind(component, view, R.layout.play_core_activity_otm_roll);
  }
}
