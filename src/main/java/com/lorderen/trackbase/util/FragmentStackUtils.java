/*
 * Works on the FragmentManager passed to each call and keeps no state of its own. pushFragment
 * hides the visible fragments whose view sits directly in the target container and adds the new
 * one in one transaction, tagged and back-stack named by its class name, so popping that entry
 * undoes both the add and the hides.
 */
package com.lorderen.trackbase.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of pages in one container: a pushed page hides the one below it, and popping the back
 * stack shows that one again. Back presses go to the top page that is a Callback.
 */
public class FragmentStackUtils {

    /** A page that handles back itself; returns true when it did. */
    public interface Callback extends FragmentUtils.OnBackClickListener {
    }

    /** Adds fragment on top of the page shown in containerId, which is hidden until the push is popped. */
    public static void pushFragment(FragmentManager fm, Fragment fragment, int containerId, boolean isHide, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment shown : fm.getFragments()) {
            View view = shown.getView();
            // Matching goes by the view's direct parent id, so a fragment without a view yet, or
            // in another container, stays visible.
            if (shown.isAdded() && !shown.isHidden() && view != null && view.getParent() instanceof View
                    && ((View) view.getParent()).getId() == containerId) {
                transaction.hide(shown);
            }
        }
        transaction.add(containerId, fragment, fragment.getClass().getName());
        // isHide adds the page hidden, to be shown later, for example through resumeFragment.
        if (isHide) {
            transaction.hide(fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // The commit runs later and does not throw after state is saved, so the new fragment is
        // not yet in the manager when this returns.
        transaction.commitAllowingStateLoss();
    }

    /** Pops every push above the first one. */
    public static void popToRoot(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 1) {
            // Popping inclusively down to entry 1 undoes every transaction above the first: with
            // A, B, C only A remains; with one or no entries nothing happens.
            fm.popBackStack(fm.getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public static void popFragment(FragmentManager fm) {
        fm.popBackStack();
    }

    /** The pages the manager holds, bottom first. */
    public static List<Fragment> getFragmentStack(FragmentManager fm) {
        List<Fragment> stack = new ArrayList<>();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.isAdded()) {
                stack.add(fragment);
            }
        }
        return stack;
    }

    public static Fragment getTopFragment(FragmentManager fm) {
        List<Fragment> stack = getFragmentStack(fm);
        // The last entry of the list, hidden or not; null when no fragment is added.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Shows the page again if it is hidden. */
    public static void resumeFragment(Fragment fragment) {
        if (fragment != null && fragment.isHidden()) {
            // Shown through the fragment's own parent manager; null or visible fragments are left
            // alone.
            fragment.getParentFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    /** Hands back to the top shown page that handles it; false when none did. */
    public static boolean handleBackPressed(FragmentManager fm) {
        return FragmentUtils.dispatchBackPress(fm);
    }
}
