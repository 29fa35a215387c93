package com.lorderen.trackbase.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A {@link TransitionFactory} that wraps a second layer of
 * {@link Drawable} transition factory and converts a given bitmap to a {@link
 * android.graphics.drawable.BitmapDrawable} directly without any changes to the pixel data of the {@link Bitmap} that
 * backs the given resource.
 */
public class IdentityBitmapTransitionFactory extends BitmapDrawableTransitionFactory<Bitmap> {

  public IdentityBitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
    super(drawableFactory);
  }

  @Override
  @NonNull
  public Bitmap toBitmap(@NonNull Bitmap data) {
    return data;
  }
}
