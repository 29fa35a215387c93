/*
 * Wraps a Segment, copying only its bus lines and walking part, and adds walk, bus and subway
 * flags that stay false until a caller sets them.
 */
package com.lorderen.app.xzjk.ui.travel.beans;

import com.lorderen.app.xzjk.ui.travel.buspathbeans.Segment;

public class SchemeSegmentStep extends Segment {

    private boolean isWalk = false;
    private boolean isBus = false;
    private boolean isSubWay = false;

    public SchemeSegmentStep(Segment segment) {
        // A null segment gives a step whose inherited fields all stay null.
        if (segment != null) {
            this.buslines = segment.buslines;
            this.walking = segment.walking;
        }
    }

    public boolean isBus() {
        return this.isBus;
    }

    public boolean isSubWay() {
        return this.isSubWay;
    }

    public boolean isWalk() {
        return this.isWalk;
    }

    public void setBus(boolean isBus) {
        this.isBus = isBus;
    }

    public void setSubWay(boolean isSubWay) {
        this.isSubWay = isSubWay;
    }

    public void setWalk(boolean isWalk) {
        this.isWalk = isWalk;
    }
}
