/*
 * Contract for form fields: a type code, a validity check and a title.
 */
package com.lorderen.app.xzjk.widget.form.interfaces;

public interface FormView {

    int getFormType();

    /**
     * 验证格式是否正确
     */
    boolean validate();

    String getTitleText();
}
