/*
 * Gives callers static ways to get the binding for R.layout.item_live_rtc_chat_right. They can
 * inflate a new view tree, with or without a parent, or bind a view that already exists. Overloads
 * that omit the component pass DataBindingUtil.getDefaultComponent() to their component-taking
 * twins. All inflation goes through ViewDataBinding.inflateInternal with this layout id.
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
 * Binding of item_live_rtc_chat_right: the layout binds no variable and no view of its own.
 */
public abstract class ItemLiveRtcChatRightBinding extends ViewDataBinding {
  protected ItemLiveRtcChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiveRtcChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRtcChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument can be null. If attachToRoot is true, the inflated view becomes a child of
    // root.
    return ViewDataBinding.<ItemLiveRtcChatRightBinding>inflateInternal(inflater, R.layout.item_live_rtc_chat_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRtcChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRtcChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach means parent layout parameters are not applied to
    // the root.
    return ViewDataBinding.<ItemLiveRtcChatRightBinding>inflateInternal(inflater, R.layout.item_live_rtc_chat_right, null, false, component);
  }

  public static ItemLiveRtcChatRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRtcChatRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_live_rtc_chat_right, whose id is
    // passed here.
    return (ItemLiveRtcChatRightBinding)bind(component, view, R.layout.item_live_rtc_chat_right);
  }
}
