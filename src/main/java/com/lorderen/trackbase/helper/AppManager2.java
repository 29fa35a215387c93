/*
 * Tracks open Activities in one static stack and finishes them singly, by exact class, by simple
 * class name, or all at once. finishOthersExcept is the exception: it only drops stack entries and
 * does not finish them. Activities must be registered through addActivity, which also creates the
 * stack on first use. Most other methods use the stack directly and throw NullPointerException if
 * it was never created. restartApp builds on finishAllActivities before ending the process.
 */
package com.lorderen.trackbase.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppManager2 {
    /**
     * Static, so every AppManager2 instance shares the same stack; the last element is the most
     * recently added Activity.
     */
    public static Stack<Activity> activityStack;
    public static AppManager2 instance;

    /**
     * Creates the instance lazily on the first call; since all state is static, the instance is
     * only a handle to the shared stack.
     */
    public static AppManager2 getInstance() {
        if (instance == null) {
            instance = new AppManager2();
        }
        return instance;
    }

    public void restartApp(Context context) {
        try {
            // Any exception here or below is swallowed, so if a step throws, System.exit is
            // skipped and the process keeps running with the stack as those steps left it.
            finishAllActivities();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 将Activity压入栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // There is no duplicate check: adding the same Activity twice stores two entries, and
        // Stack.remove in finishActivity drops only the first.
        activityStack.add(activity);
    }

    public void finishTopActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 销毁指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 销毁context对应的Activity
     */
    public void finishContextActivity(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException; the Activity is
        // finished before its entry leaves the stack.
        if (context != null) {
            ((Activity) context).finish();
            activityStack.remove(context);
        }
    }

    /**
     * 销毁指定类名的所有的Activity
     */
    public void finishActivitiesByClass(Class<?> cls) {
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException; Class.equals matches only that exact
        // class, not subclasses.
        List<Activity> activities = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                activities.add(activity);
            }
        }
        activityStack.removeAll(activities);
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishActivitiesBySimpleName(Class<?> cls) {
        try {
            // The iterator's own remove allows dropping entries during the walk; comparing simple
            // names means same-named classes from different packages are finished too.
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                    iterator.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        // Walks by index, calls finish on each non-null entry, then empties the stack in one step.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 从栈中移除除context外的所有Activity（不调用finish）
     */
    public void finishOthersExcept(Context context) {
        for (Iterator iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            if (!activity.equals((Activity) context)) {
                iterator.remove();
            }
        }
    }

    /**
     * @return 栈中Activity的数组副本，栈未初始化时返回null
     */
    public Object[] getActivityArray() {
        if (activityStack != null) {
            int size = activityStack.size();
            Object[] arrays = new Object[size];
            // Copying through toArray gives the caller an array that later pushes or removals on
            // the stack do not change.
            System.arraycopy(activityStack.toArray(), 0, arrays, 0, size);
            return arrays;
        } else {
            return null;
        }
    }


    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // Throws NoSuchElementException on an empty stack, like finishTopActivity.
        Activity activity = activityStack.lastElement();
        return activity;
    }
}
