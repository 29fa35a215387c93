/*
 * Binds the exclusive-car layout: a RelativeLayout root holding an included title bar, a
 * MagicIndicator and a ViewPager2. bind checks each id in turn and throws on the first one absent.
 * The included title bar is wrapped in its own TitleBarActivityBinding rather than kept as a raw
 * view.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderen.app.xzjk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityExclusivecarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included title-bar layout, built by TitleBarActivityBinding.bind inside this
   * class's bind.
   */
  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final MagicIndicator tl;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityExclusivecarBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarActivityBinding includeTitleBar, @NonNull MagicIndicator tl,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.tl = tl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusivecarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusivecarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_exclusivecar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusivecarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The included layout is bound at once, before tl and viewPager are looked up. Any check
      // inside TitleBarActivityBinding.bind therefore runs ahead of theirs and is not routed
      // through this label.
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.tl;
      MagicIndicator tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; any other type makes the cast throw.
      return new ActivityExclusivecarBinding((RelativeLayout) rootView, binding_includeTitleBar, tl,
          viewPager);
    }
    // id still names the failed lookup, for example tl when the title bar was found but the
    // indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
