/*
 * Inflates wigdet_weather_rain and holds typed references to six children: a background container,
 * a close image, a weather image, and name, description and temperature text. The inflate methods
 * create the view tree and hand it to bind, which walks the six ids in a fixed order. It
 * constructs the binding only after all resolve, so the fields are final and set exactly once. A
 * missing child stops binding with a NullPointerException that names it.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class WigdetWeatherRainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among the root's children, so this is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout weatherBg;

  @NonNull
  public final AppCompatImageView weatherClose;

  @NonNull
  public final AppCompatTextView weatherDesc;

  @NonNull
  public final AppCompatImageView weatherImage;

  @NonNull
  public final AppCompatTextView weatherName;

  @NonNull
  public final AppCompatTextView weatherTemp;

  private WigdetWeatherRainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout weatherBg,
      @NonNull AppCompatImageView weatherClose, @NonNull AppCompatTextView weatherDesc,
      @NonNull AppCompatImageView weatherImage, @NonNull AppCompatTextView weatherName,
      @NonNull AppCompatTextView weatherTemp) {
    this.rootView = rootView;
    this.weatherBg = weatherBg;
    this.weatherClose = weatherClose;
    this.weatherDesc = weatherDesc;
    this.weatherImage = weatherImage;
    this.weatherName = weatherName;
    this.weatherTemp = weatherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WigdetWeatherRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; placing getRoot in a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WigdetWeatherRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind; addView then
    // attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.wigdet_weather_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WigdetWeatherRainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any miss, control leaves the block with id still set to that lookup; for example, a
    // missing weather_image leaves weather_name and weather_temp unchecked and names
    // weather_image.
    missingId: {
      id = R.id.weather_bg;
      LinearLayout weatherBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherBg == null) {
        break missingId;
      }

      id = R.id.weather_close;
      AppCompatImageView weatherClose = ViewBindings.findChildViewById(rootView, id);
      if (weatherClose == null) {
        break missingId;
      }

      id = R.id.weather_desc;
      AppCompatTextView weatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherDesc == null) {
        break missingId;
      }

      id = R.id.weather_image;
      AppCompatImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      id = R.id.weather_name;
      AppCompatTextView weatherName = ViewBindings.findChildViewById(rootView, id);
      if (weatherName == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      AppCompatTextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      // ClassCastException occurs here if the root view is not a LinearLayout.
      return new WigdetWeatherRainBinding((LinearLayout) rootView, weatherBg, weatherClose,
          weatherDesc, weatherImage, weatherName, weatherTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
