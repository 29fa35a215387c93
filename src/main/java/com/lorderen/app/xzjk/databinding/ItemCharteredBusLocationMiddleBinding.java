/*
 * Binds the middle-stop row of the chartered bus location list. It exposes the root LinearLayout,
 * a location EditText, an ImageView and a delete TextView as final fields. The inflate overloads
 * inflate item_chartered_bus_location_middle and hand the result to bind. bind resolves the three
 * children by ID in field order and constructs the binding only when all of them exist. It differs
 * from the start and end rows only by the extra tv_delete lookup, so code that must handle all
 * three row kinds can rely on etLocation and ivStart being present in each.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Chartered 专线巴士定位中途站视图绑定。
 */
public final class ItemCharteredBusLocationMiddleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etLocation;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final TextView tvDelete;

    private ItemCharteredBusLocationMiddleBinding(@NonNull LinearLayout rootView, @NonNull EditText etLocation, @NonNull ImageView ivStart, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.etLocation = etLocation;
        this.ivStart = ivStart;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCharteredBusLocationMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCharteredBusLocationMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the root take layout params from
        // the parent without being added. Attachment, if requested, happens separately through
        // addView.
        View root = inflater.inflate(R.layout.item_chartered_bus_location_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCharteredBusLocationMiddleBinding bind(@NonNull View rootView) {
        int id;
                missingId:
                {
                   // id et_location
                   id = R.id.et_location;
                   // findChildViewById is generic, so the cast to EditText happens at this
                   // assignment. A view with this ID but of another class throws
                   // ClassCastException here instead of reaching the null check.
                   EditText etLocation = ViewBindings.findChildViewById(rootView, id);
                   if (etLocation == null) {
                      break missingId;
                   }

                   // id iv_start
                   id = R.id.iv_start;
                   ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
                   if (ivStart == null) {
                      break missingId;
                   }

                   // id tv_delete
                   id = R.id.tv_delete;
                   // Lookups run in order. With et_location and iv_start present but tv_delete
                   // absent, the label is left with id set to R.id.tv_delete, and only that ID is
                   // reported.
                   TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
                   if (tvDelete == null) {
                      break missingId;
                   }

                   // Requires the root element of item_chartered_bus_location_middle to be a
                   // LinearLayout; otherwise the cast throws ClassCastException.
                   return new ItemCharteredBusLocationMiddleBinding((LinearLayout) rootView, etLocation, ivStart, tvDelete);
                }
                // getResourceName turns the numeric ID back into a readable package:id/name string
                // for the message. Only the first missing child is ever named, even if several are
                // absent.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
