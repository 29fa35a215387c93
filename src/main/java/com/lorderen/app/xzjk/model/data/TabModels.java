/*
 * Holds one tab's code and display name in public fields.
 */
package com.lorderen.app.xzjk.model.data;

public class TabModels {
    /**
     * 分类code
     */
    public String tabCode;
    /**
     * 分类名称
     */
    public String tabName;
}
