// Stand-in for DialogX's MIUI style add-on (com.kongzue.dialogx.style.MIUIStyle): DialogX's own
// Material style under the add-on's name.
package com.kongzue.dialogx.style;

public class MIUIStyle extends MaterialStyle {
    public static MIUIStyle style() {
        return new MIUIStyle();
    }
}
