/*
 * Binds the fragment_child_management layout: a LinearLayout root with two add-child buttons, a
 * hint text, a LinearLayout container and two included layouts. bind resolves the six ids in
 * order. For child_empty and smart, it treats the found view as an included layout's root and
 * binds it through ViewSmartEmptyBinding or ViewSmartBinding, storing those nested bindings
 * instead of raw views. The first id found missing aborts the call with a NullPointerException
 * naming it.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeButton;

public final class FragmentChildManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnAddChild;

  @NonNull
  public final ShapeButton btnAddChild2;

  /**
   * A binding of the included empty-state layout, not a View; the included root itself is
   * childEmpty.getRoot().
   */
  @NonNull
  public final ViewSmartEmptyBinding childEmpty;

  @NonNull
  public final LinearLayout childEmptyLl;

  @NonNull
  public final ViewSmartBinding smart;

  @NonNull
  public final TextView tvHint;

  private FragmentChildManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnAddChild, @NonNull ShapeButton btnAddChild2,
      @NonNull ViewSmartEmptyBinding childEmpty, @NonNull LinearLayout childEmptyLl,
      @NonNull ViewSmartBinding smart, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnAddChild = btnAddChild;
    this.btnAddChild2 = btnAddChild2;
    this.childEmpty = childEmpty;
    this.childEmptyLl = childEmptyLl;
    this.smart = smart;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root reaches bind; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_child_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_child;
      ShapeButton btnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.btn_add_child2;
      ShapeButton btnAddChild2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild2 == null) {
        break missingId;
      }

      id = R.id.child_empty;
      // Looked up as a plain View because child_empty is the id on an include. The nested bind
      // runs right after, before child_empty_ll and the later ids are checked.
      View childEmpty = ViewBindings.findChildViewById(rootView, id);
      if (childEmpty == null) {
        break missingId;
      }
      ViewSmartEmptyBinding binding_childEmpty = ViewSmartEmptyBinding.bind(childEmpty);

      id = R.id.child_empty_ll;
      LinearLayout childEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (childEmptyLl == null) {
        break missingId;
      }

      id = R.id.smart;
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      ViewSmartBinding binding_smart = ViewSmartBinding.bind(smart);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The two nested bindings are passed in place of the raw include roots. The cast requires
      // the layout root to be a LinearLayout.
      return new FragmentChildManagementBinding((LinearLayout) rootView, btnAddChild, btnAddChild2,
          binding_childEmpty, childEmptyLl, binding_smart, tvHint);
    }
    // id holds the last id assigned; for example it is tv_hint when only that view is missing, and
    // getResourceName renders it as package:id/tv_hint for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
