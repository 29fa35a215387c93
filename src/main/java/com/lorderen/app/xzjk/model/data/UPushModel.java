/*
 * Body is a non-static inner class, so each instance needs an enclosing UPushModel.
 */
package com.lorderen.app.xzjk.model.data;

public class UPushModel {
    public Body body;

    public class Body {
        public String activity;
        public String after_open;
    }
}
