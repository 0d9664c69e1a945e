package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's centre popup (com.lxj.xpopup is not served by any registry): a dimmed
 * layer over the current activity with the content of getImplLayoutId() in its centre. onCreate()
 * runs once, when it is first shown.
 */
public abstract class CenterPopupView extends FrameLayout {
    private View content;
    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(view -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((view, keyCode, event) -> {
            boolean back = keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            if (back && dismissOnBackPressed) {
                dismiss();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public void setDismissOn(boolean touchOutside, boolean backPressed) {
        dismissOnTouchOutside = touchOutside;
        dismissOnBackPressed = backPressed;
    }

    /**
     * The popup appears at once in this stub, with none of the show animation that XPopup plays
     * for a centre popup.
     */
    public CenterPopupView show() {
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            onCreate();
        }
        if (getParent() == null) {
            ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            requestFocus();
        }
        return this;
    }

    /**
     * This stub removes the view at once, where XPopup first runs its dismiss animation.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
