/*
 * Gives typed access to the fragment_find data binding layout: a fakeStatusBar view and the nested
 * binding of the included smart layout. Every inflate and bind overload passes
 * R.layout.fragment_find to ViewDataBinding's inflateInternal or bind, which build and return the
 * concrete subclass for that layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorderen.app.xzjk.R;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ViewSmartWithEmptyBinding smart;

  /**
   * The binding component, root view and local field count go to the base constructor. The two
   * view arguments arrive already resolved and are stored as final fields for callers.
   */
  public FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fakeStatusBar, ViewSmartWithEmptyBinding smart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeStatusBar = fakeStatusBar;
    this.smart = smart;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_find, since the static bind picks the
    // binding class by the layout id given here.
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
