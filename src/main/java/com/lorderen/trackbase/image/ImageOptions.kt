/*
 * Ready-made Glide RequestOptions for callers to apply. DEFAULT adds nothing, COMMON caches both
 * source and transformed images on disk, THUMB crops to fill the target, and BANNER does both.
 */
package com.lorderen.trackbase.image

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** The Glide request options that the app's images share. */
object ImageOptions {
    /** No placeholder: the view keeps its own background until the image arrives. */
    @JvmField
    val placeholderRes: Int = android.R.color.transparent

    @JvmField
    val DEFAULT: RequestOptions = RequestOptions()

    @JvmField
    val COMMON: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    @JvmField
    val THUMB: RequestOptions = RequestOptions().centerCrop()

    @JvmField
    val BANNER: RequestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
}
