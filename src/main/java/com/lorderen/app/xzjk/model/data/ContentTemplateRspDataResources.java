/*
 * Holds one resource item of a content template and derives its display text. When position equals
 * "fill", the item counts as a placeholder. The title, subtitle and copywriting getters then
 * return fixed default strings instead of the fields.
 */
package com.lorderen.app.xzjk.model.data;

import android.text.TextUtils;

import com.lorderen.app.xzjk.R;

import java.io.Serializable;

public class ContentTemplateRspDataResources implements Serializable {
    public int authorize;
    public String classify;
    public String contentTag;
    public String copywriting;
    public String endTime;
    public String id;
    public String jumpContent;
    public String jumpType;
    public String pageCode;
    public String position;
    public String price;
    public Integer sort;
    public String startTime;
    public String subtitle;
    public String templateCode;
    public String templateId;
    public String thumbnail;
    public String title;

    public int getBtnBg() {
        // Checks the raw field, so a "fill" item with empty copywriting gets the grey background
        // even though getCopywriting returns the default label.
        return TextUtils.isEmpty(this.copywriting) ? R.color._cccccc : R.color.theme_color;
    }

    public String getCopywriting() {
        return showDefaultContent() ? "查看" : this.copywriting;
    }

    public String getSubtitle() {
        return showDefaultContent() ? "看看其他吧~" : this.subtitle;
    }

    public String getTitle() {
        return showDefaultContent() ? "暂无内容" : this.title;
    }

    public boolean showDefaultContent() {
        // TextUtils.equals accepts null, so a null position counts as real content.
        return TextUtils.equals(this.position, "fill");
    }
}
