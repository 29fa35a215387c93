/*
 * Data-binding adapters called from layout XML: two load an image by URL through Glide with a 500
 * ms cross-fade, one of them cropped to a circle. One throttles clicks, one forwards CheckBox
 * changes, one reports every text edit, and one switches an EditText between masked and visible
 * password input. @JvmStatic on each method lets the generated binding code call them as static
 * methods of the object.
 */
package com.lorderen.app.xzjk.utils.bindadapter

import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * <p>描述：自定义BindingAdapter</p>
 * 1.加载圆形图片 2.加载普通图片 3.防止重复点击
 */
object CustomBindAdapter {

    /**
     * 加载圆形图片
     *
     * @param view ImageView对象
     * @param url  图片路径
     */
    @JvmStatic
    @BindingAdapter("circleImageUrl")
    fun loadCircleImage(view: ImageView, url: String) {
        // Loading with the application context ties the request to the app, not to the view's
        // activity; CircleCrop is applied as the bitmap transform, so the drawn image is circular.
        Glide.with(view.context.applicationContext)
            .load(url) //CircleCrop()为Glide自带的一种圆形转换
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .transition(DrawableTransitionOptions.withCrossFade(500)) //设置淡入淡出动画
            .into(view)
    }

    /**
     * 加载普通图片
     *
     * @param view ImageView对象
     * @param url  图片路径
     */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(view: ImageView, url: String) {
        // Same request as loadCircleImage without the transform, so the image keeps its original
        // shape.
        Glide.with(view.context.applicationContext)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(500)) //设置淡入淡出动画
            .into(view)
    }

    /**
     * 防止重复点击
     *
     * @param view          需要防止重复点击的View对象
     * @param clickListener 重复点击的回调
     */
    @JvmStatic
    @BindingAdapter("noRepeatClick")
    fun setNoRepeatClick(view: View, clickListener: () -> Unit) {
        // Created once per binding, so every click on this view shares it: slot 0 holds the
        // previous click time and slot 1 the current one.
        val mHits = LongArray(2) //为一个长度为2的数组，每次点击时将所有数据向前移位, 然后将最后一位数据置为点击时获取的手机自开机后到当前的毫秒数
        view.setOnClickListener { v: View? ->
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1) //将所有数据向前移位
            mHits[mHits.size - 1] = SystemClock.uptimeMillis() //将最后一位数据置为点击时开机毫秒数
            // Example: the first click at uptime 10000 gives [0,10000], and 0 < 9500, so it fires.
            // A click at 10300 gives [10000,10300], and 10000 < 9800 is false, so it is dropped. A
            // dropped click still records its time, so taps every 300 ms keep being ignored until
            // a gap of more than 500 ms.
            if (mHits[0] < SystemClock.uptimeMillis() - 500) { //判断这次点击距离上次点击的时间, 大于0.5s则认为不是重复点击
                clickListener.invoke()
            }
        }
    }

    @BindingAdapter("checkChange")
    @JvmStatic
    fun setCheckChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?){
        // Passing null removes whatever listener is currently set.
        checkbox.setOnCheckedChangeListener(listener)
    }

    @BindingAdapter("afterTextChanged")
    @JvmStatic
    fun EditText.setAfterTextChanged(action: (String) -> Unit){
        // Only onTextChanged forwards anything; action receives the whole current text after each
        // change, not just the changed range.
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action(s.toString())
            }
        })
    }

    @BindingAdapter("showPwd")
    @JvmStatic
    fun setPasswordVisible(view: EditText, show: Boolean) {
        // Both variants keep TYPE_CLASS_TEXT; only the variation flag decides whether the
        // characters are masked.
        if (show) {
            view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // With 6 characters, the selection is set to index 6, just after the last character.
        view.setSelection(view.text.length) //保持光标到最后面
    }
}
