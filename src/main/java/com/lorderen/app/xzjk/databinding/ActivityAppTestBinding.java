/*
 * Holds the debug hub layout's LinearLayout root, its MagicIndicator tab strip and its ViewPager2.
 * inflate builds the tree from activity_app_test and calls bind, which finds the indicator first
 * and the pager second; the binding is created only when both exist, otherwise the exception names
 * the first one absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderen.app.xzjk.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_app_test: the debug hub's tab strip above its pager.
 */
public final class ActivityAppTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vp2;

  private ActivityAppTestBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout params unapplied and the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent serves only for layout params, and addView
    // follows when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTestBinding bind(@NonNull View rootView) {
    int id;
    // If magic_indicator is missing, the block breaks at once and vp2 is never searched; if only
    // vp2 is missing, id is left at vp2.
    missingId: {
      id = R.id.magic_indicator;
      // The lookup searches the root's descendants only, and its result is cast to MagicIndicator,
      // so a view with this id but another class throws ClassCastException.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws if the layout's root is any other type.
      return new ActivityAppTestBinding((LinearLayout) rootView, magicIndicator, vp2);
    }
    // The resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
