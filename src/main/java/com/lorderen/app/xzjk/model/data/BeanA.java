/*
 * Holds an action and a title. Both getters turn null and the literal text "null" into an empty
 * string, so callers need no null check.
 */
package com.lorderen.app.xzjk.model.data;

public class BeanA {
    private String action;
    private String title;

    public String getAction() {
        String value = this.action;
        return (value == null || "null".equals(value)) ? "" : this.action;
    }

    public String getTitle() {
        String value = this.title;
        return (value == null || "null".equals(value)) ? "" : this.title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
