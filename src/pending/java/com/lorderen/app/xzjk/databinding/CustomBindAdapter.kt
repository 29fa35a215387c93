/*
 * Supplies DataBinding adapters that attach throttled clicks, checkbox listeners, live text
 * callbacks and password visibility to views from layout attributes. Each is @JvmStatic so
 * generated binding code can call it as a static method.
 */
package com.lorderen.app.xzjk.databinding

import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.databinding.BindingAdapter
import com.lorderen.lib.mvvmhelper.ext.e

/**
 * 这里定义的DataBinding的适配器
 */
object CustomBindAdapter {

    /**
     * 防止重复点击：距上一次点击超过500ms才执行点击事件
     */
    @BindingAdapter("noRepeatClick")
    @JvmStatic
    fun setNoRepeatClick(view: View, clickListener: () -> Unit){
        // Holds the two latest click times, and after each shift hits[0] is the previous click.
        // For example, clicks at 1000 and 1300 ms give [1000,1300], and since 1000 is not below
        // 800 the second click is dropped. A click at 1900 then gives [1300,1900] and fires.
        // Dropped clicks still update the times.
        val hits = LongArray(2)
        view.setOnClickListener {
            hits?.let {
                //每次点击时，数组向前移动一位
                System.arraycopy(hits, 1, hits, 0, hits!!.size - 1)
                //为数组最后一位赋值
                hits[hits!!.size - 1] = SystemClock.uptimeMillis()
                if (hits[0] < SystemClock.uptimeMillis() - 500) {
                    //非重复点击时执行点击事件
                    clickListener()
                }
            }
        }
    }

    @BindingAdapter("checkChange")
    @JvmStatic
    fun setCheckChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?){
        checkbox.setOnCheckedChangeListener(listener)
    }

    @BindingAdapter("afterTextChanged")
    @JvmStatic
    fun EditText.setAfterTextChanged(action: (String) -> Unit){
        // Each call adds another watcher rather than replacing one, and the action receives the
        // whole current text on every change.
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
        if (show) {
            view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        view.setSelection(view.e().length) //保持光标到最后面
    }
}
