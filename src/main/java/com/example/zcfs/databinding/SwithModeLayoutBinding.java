/*
 * Binding base for layout swith_mode_layout, exposing three views: the RelativeLayout
 * flSwitchMode, the text view modeTextTv and the GifImageView progress. The layout declares no
 * variables, so there is no setter, and callers change these views directly. The inflate overloads
 * create the hierarchy from the layout, and the bind overloads wrap a view that is already
 * inflated. The short forms pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.zcfs.R;
import com.example.zcfs.live.rtc.widget.GifImageView;

public abstract class SwithModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flSwitchMode;

  @NonNull
  public final TextView modeTextTv;

  @NonNull
  public final GifImageView progress;

  /**
   * Receives the views already located by the subclass, in this order, and only stores them.
   */
  protected SwithModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flSwitchMode, TextView modeTextTv, GifImageView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSwitchMode = flSwitchMode;
    this.modeTextTv = modeTextTv;
    this.progress = progress;
  }

  @NonNull
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a null root means no parent layout params.
    return ViewDataBinding.<SwithModeLayoutBinding>inflateInternal(inflater, R.layout.swith_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<SwithModeLayoutBinding>inflateInternal(inflater, R.layout.swith_mode_layout, null, false, component);
  }

  public static SwithModeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwithModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view inflated from swith_mode_layout, chosen by layout
    // id.
    return (SwithModeLayoutBinding)bind(component, view, R.layout.swith_mode_layout);
  }
}
