/*
 * Reports analytics events through Analytics.getInstance().onEvent, passing the current top
 * activity and a JSON parameter object. Outside the product environment every helper first sets
 * "immediate" to true on the parameters. The template helpers fill in category, name and url, or
 * only name. They pick the event ID from GlobalState's main tab position and then hand off to
 * trackEventWithParams.
 */
package com.lorderen.trackbase.helper;

import androidx.annotation.NonNull;

import com.lorderen.trackbase.analytics.Analytics;
import com.lorderen.trackbase.config2.AppEnvironment;
import com.lorderen.trackbase.config2.GlobalState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报的工具类。增加固定字段。
 */
public class EventTracker {
    /**
     * The caller's params object is changed in place, so it keeps the "immediate" key afterwards;
     * if put throws a JSONException, the stack trace is printed and onEvent is not reached, so
     * nothing is sent.
     */
    public static final void trackEventWithParams(String eventId, @NonNull JSONObject params) {
        try {
            if (!AppEnvironment.isProductEnv()) {
                params.put("immediate", true);
            }
            Analytics.getInstance().onEvent(eventId, com.blankj.utilcode.util.ActivityUtils.getTopActivity(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an object that is empty apart from the non-product "immediate" flag; here a
     * JSONException is rethrown wrapped in a RuntimeException instead of being printed.
     */
    public static final void trackEvent(String eventId) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!AppEnvironment.isProductEnv()) {
                jsonObject.put("immediate", true);
            }
            Analytics.getInstance().onEvent(eventId, com.blankj.utilcode.util.ActivityUtils.getTopActivity(), jsonObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public static final void trackTemplateClick(String category, String name, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!AppEnvironment.isProductEnv()) {
                // trackEventWithParams sets the same key again, and put simply overwrites it with
                // the same value.
                jsonObject.put("immediate", true);
            }
            jsonObject.put("category", category);
            jsonObject.put("name", name);
            jsonObject.put("url", url);
            // Only tab positions 0 and 3 send an event, using the home and find event IDs respectively,
            // and any other value sends nothing. The position is read twice, so a change between the
            // reads can also send nothing.
            if (GlobalState.INSTANCE.getMainTabPosition() == 0) {
                trackEventWithParams("c_home_template", jsonObject);
            } else if (GlobalState.INSTANCE.getMainTabPosition() == 3) {
                trackEventWithParams("c_find_template", jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the same tab-based routing as trackTemplateClick but carries only the name field and
     * uses the _more event IDs; a JSONException is dropped without output.
     */
    public static final void trackTemplateMore(String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!AppEnvironment.isProductEnv()) {
                jsonObject.put("immediate", true);
            }
            jsonObject.put("name", name);
            if (GlobalState.INSTANCE.getMainTabPosition() == 0) {
                trackEventWithParams("c_home_template_more", jsonObject);
            } else if (GlobalState.INSTANCE.getMainTabPosition() == 3) {
                trackEventWithParams("c_find_template_more", jsonObject);
            }
        } catch (JSONException e) {
        }
    }
}
