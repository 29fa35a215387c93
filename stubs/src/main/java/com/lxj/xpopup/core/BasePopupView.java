// Stand-in for XPopup's BasePopupView: the popup fills an Android Dialog window; the subclass's
// layout is inflated into it on the first show, with a dimmed background, tap-outside and back to
// dismiss, and the enter/leave animation of the chosen PopupAnimation.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View content;
    private boolean created;
    private PopupAnimator animator;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The activity the popup was built with (unwrapping ContextWrappers), or null. */
    public android.app.Activity getActivity() {
        Context c = getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof android.app.Activity) return (android.app.Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The layout of a popup that places its own content in the window. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** The layout that Center, Bottom, Position and BubbleAttach popups place. */
    protected int getImplLayoutId() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public int getAnimationDuration() {
        return 300;
    }

    /** Inflates the popup's layout into this view and returns the view that is its content. */
    protected View addContent() {
        return LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
    }

    protected PopupAnimation defaultAnimation() {
        return null;
    }

    protected PopupAnimator getPopupAnimator() {
        // Any animation other than the two vertical translates gets the scale-and-fade animator,
        // whereas XPopup picks a matching animator for each kind.
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        if (animation == null) return null;
        if (animation == PopupAnimation.TranslateFromTop || animation == PopupAnimation.TranslateFromBottom) {
            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), animation);
        }
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), animation);
    }

    public View getPopupContentView() {
        return content;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnKeyListener((d, keyCode, event) -> {
                // Back always dismisses here, whereas XPopup makes this depend on its
                // dismiss-on-back-press setting.
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            });
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupInfo.isTouchThrough) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        if (popupInfo.isLightStatusBar) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        if (!created) {
            content = addContent();
            if (content.getParent() == null) addView(content);
            onCreate();
            created = true;
        }
        dialog.show();
        post(() -> {
            animator = getPopupAnimator();
            if (animator != null) {
                animator.initAnimator();
                animator.animateShow();
            }
            onShow();
        });
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        int delay = animator != null ? getAnimationDuration() : 0;
        if (animator != null) animator.animateDismiss();
        postDelayed(() -> {
            dialog.dismiss();
            if (popupInfo.isDestroyOnDismiss) {
                removeAllViews();
                created = false;
            }
            onDismiss();
        }, delay);
    }

    /** Dismisses the popup (the original first hides the soft keyboard). */
    public void smartDismiss() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && content != null) {
            Rect bounds = new Rect();
            content.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }
}
