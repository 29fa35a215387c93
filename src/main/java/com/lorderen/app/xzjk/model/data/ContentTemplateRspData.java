/*
 * A serializable holder for one content template: its jump settings, display limits, sort order,
 * style, and nested resource and tab lists. All fields are public and are set without checks.
 */
package com.lorderen.app.xzjk.model.data;

import java.io.Serializable;
import java.util.List;

public class ContentTemplateRspData implements Serializable {
    public int authorize;
    public String dataSource;
    public String id;
    public String jumpContent;
    public String jumpType;
    public Integer more;
    public String moreName;
    public String name;
    public String pageCode;
    public List<ContentTemplateRspDataResources> resources;
    public Integer showLimit;
    public Integer sort;
    public String styleCode;
    public List<TabModels> tabModels;
    public String templateCode;
    public String thumbnail;
}
