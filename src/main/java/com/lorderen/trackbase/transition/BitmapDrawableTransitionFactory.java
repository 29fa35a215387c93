package com.lorderen.trackbase.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * An abstract {@link TransitionFactory} for resources
 * that can be converted to bitmaps and subsequently represented as {@link
 * BitmapDrawable}s.
 *
 * @param <R> The type of resource we will convert to a {@link BitmapDrawable} {@link
 *            Transition}.
 */
public abstract class BitmapDrawableTransitionFactory<R> implements TransitionFactory<R> {
  public final TransitionFactory<Drawable> drawableFactory;

  public BitmapDrawableTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    Transition<Drawable> transition = drawableFactory.build(dataSource, isFirstResource);
    return new BitmapDrawableTransition(transition);
  }

  public abstract Bitmap toBitmap(R data);

  public final class BitmapDrawableTransition implements Transition<R> {
    public final Transition<Drawable> delegate;

    public BitmapDrawableTransition(Transition<Drawable> delegate) {
      this.delegate = delegate;
    }

    @Override
    public boolean transition(R current, TransitionTarget adapter) {
      Resources resources = adapter.getView().getResources();
      BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(current));
      return delegate.transition(drawable, adapter);
    }
  }
}
