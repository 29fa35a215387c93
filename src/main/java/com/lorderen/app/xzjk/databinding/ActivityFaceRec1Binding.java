/*
 * Holds typed references to the face-rec layout under a LinearLayout root. There are three buttons
 * (generatQueryIdBtn, recBtn, recBtn2) and six EditText fields (idCardNo, identifyType, imageType,
 * queryIdEt, realName, resultEt). The inflate overloads delegate to bind, which resolves the nine
 * ids in declaration order and throws on the first one missing. The private constructor is reached
 * only when all nine resolve, and each field is final from then on.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ActivityFaceRec1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button generatQueryIdBtn;

  @NonNull
  public final EditText idCardNo;

  @NonNull
  public final EditText identifyType;

  @NonNull
  public final EditText imageType;

  @NonNull
  public final EditText queryIdEt;

  @NonNull
  public final EditText realName;

  @NonNull
  public final Button recBtn;

  @NonNull
  public final Button recBtn2;

  @NonNull
  public final EditText resultEt;

  /**
   * Private: the only route to an instance is bind, which guarantees that all nine arguments are
   * non-null.
   */
  private ActivityFaceRec1Binding(@NonNull LinearLayout rootView,
      @NonNull Button generatQueryIdBtn, @NonNull EditText idCardNo, @NonNull EditText identifyType,
      @NonNull EditText imageType, @NonNull EditText queryIdEt, @NonNull EditText realName,
      @NonNull Button recBtn, @NonNull Button recBtn2, @NonNull EditText resultEt) {
    this.rootView = rootView;
    this.generatQueryIdBtn = generatQueryIdBtn;
    this.idCardNo = idCardNo;
    this.identifyType = identifyType;
    this.imageType = imageType;
    this.queryIdEt = queryIdEt;
    this.realName = realName;
    this.recBtn = recBtn;
    this.recBtn2 = recBtn2;
    this.resultEt = resultEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceRec1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceRec1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested. The view is added
    // afterwards so that root is the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_face_rec1, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceRec1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id the error names when several are
      // absent.
      id = R.id.generatQueryIdBtn;
      Button generatQueryIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (generatQueryIdBtn == null) {
        break missingId;
      }

      id = R.id.idCardNo;
      EditText idCardNo = ViewBindings.findChildViewById(rootView, id);
      if (idCardNo == null) {
        break missingId;
      }

      id = R.id.identifyType;
      EditText identifyType = ViewBindings.findChildViewById(rootView, id);
      if (identifyType == null) {
        break missingId;
      }

      id = R.id.imageType;
      EditText imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.queryIdEt;
      EditText queryIdEt = ViewBindings.findChildViewById(rootView, id);
      if (queryIdEt == null) {
        break missingId;
      }

      id = R.id.realName;
      EditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.recBtn;
      Button recBtn = ViewBindings.findChildViewById(rootView, id);
      if (recBtn == null) {
        break missingId;
      }

      id = R.id.recBtn2;
      Button recBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (recBtn2 == null) {
        break missingId;
      }

      id = R.id.resultEt;
      EditText resultEt = ViewBindings.findChildViewById(rootView, id);
      if (resultEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityFaceRec1Binding((LinearLayout) rootView, generatQueryIdBtn, idCardNo,
          identifyType, imageType, queryIdEt, realName, recBtn, recBtn2, resultEt);
    }
    // Example: if recBtn2 and resultEt are both missing, the seven earlier lookups pass and
    // recBtn2 breaks out first. The message then names recBtn2 only, and resultEt is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
