/*
 * Binds the activity_get_preference layout: a Button btn_commit, a RecyclerView rv_preference and
 * a TextView tv_skip under a LinearLayout root. Both inflate methods always finish in bind. Every
 * instance has therefore passed the same three lookups and holds non-null, final views.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_get_preference.
 */
public final class ActivityGetPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RecyclerView rvPreference;

  @NonNull
  public final TextView tvSkip;

  /**
   * Takes views that bind has already checked; keeping it private stops a binding from being built
   * with null fields.
   */
  private ActivityGetPreferenceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit, @NonNull RecyclerView rvPreference, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rvPreference = rvPreference;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rv_preference;
      RecyclerView rvPreference = ViewBindings.findChildViewById(rootView, id);
      if (rvPreference == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      // tv_skip is the last lookup, so reaching the return below means btn_commit and
      // rv_preference were found as well.
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityGetPreferenceBinding((LinearLayout) rootView, btnCommit, rvPreference, tvSkip);
    }
    // Example: a tree with btn_commit and tv_skip but no rv_preference fails at the second lookup
    // and reports rv_preference, even though tv_skip exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
