/*
 * Inflates the view_tab_horizontal layout and keeps typed references to four of its children. Both
 * inflate overloads end in bind, which resolves each child by id in a fixed order and builds the
 * object only if all are found, so every public field is non-null once an instance exists.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.DrawableTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewTabHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView moreTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout tabTwo;

  @NonNull
  public final MagicIndicator tl;

  private ViewTabHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView moreTv, @NonNull RecyclerView rv, @NonNull LinearLayout tabTwo,
      @NonNull MagicIndicator tl) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.rv = rv;
    this.tabTwo = tabTwo;
    this.tl = tl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is left to the
    // flag, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_tab_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out past the return with id still naming it; if rv and tl were both
    // absent, only rv is reported, since lookups stop at the first miss.
    missingId: {
      id = R.id.moreTv;
      DrawableTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab_two;
      LinearLayout tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tl;
      MagicIndicator tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewTabHorizontalBinding((LinearLayout) rootView, moreTv, rv, tabTwo, tl);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
