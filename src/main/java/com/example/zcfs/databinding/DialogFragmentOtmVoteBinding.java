/*
 * Typed handle for the vote dialog layout, holding its single RecyclerView, with static entry
 * points that either inflate that layout or attach to an already inflated view. Every overload
 * ends in one of the two deprecated variants that take the binding component as a plain Object.
 * When the caller gives no component, DataBindingUtil's default component is supplied.
 */
package com.example.zcfs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zcfs.R;

public abstract class DialogFragmentOtmVoteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVote;

  protected DialogFragmentOtmVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVote) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here from the view the subclass mapped; being final, it refers to the same
    // list for the whole life of the binding.
    this.rvVote = rvVote;
  }

  @NonNull
  public static DialogFragmentOtmVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentOtmVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_fragment_otm_vote and wraps it. attachToRoot
    // decides whether the new view is added to root or only takes root's layout parameters.
    return ViewDataBinding.<DialogFragmentOtmVoteBinding>inflateInternal(inflater, R.layout.dialog_fragment_otm_vote, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentOtmVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentOtmVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view with no parent layout parameters applied; the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<DialogFragmentOtmVoteBinding>inflateInternal(inflater, R.layout.dialog_fragment_otm_vote, null, false, component);
  }

  public static DialogFragmentOtmVoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogFragmentOtmVoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (DialogFragmentOtmVoteBinding)bind(component, view, R.layout.dialog_fragment_otm_vote);
  }
}
