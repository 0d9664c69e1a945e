/*
 * A centered popup on XPopup's CenterPopupView. Its layout comes from getImplLayoutId, the two
 * buttons are wired in onCreate, and setOnTipListen stores the callback that confirming runs.
 */
package com.elmelio.pulati.view;

import android.content.Context;

import com.elmelio.pulati.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks whether to delete a plan: 确定 closes it and calls toDelete, 取消 only closes it.
 */
public class TipCenterPopup extends CenterPopupView {
    private OnTipListen onTipListen;

    public TipCenterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(view -> dismiss());
        // The popup is dismissed before the callback runs. If no listener was set, confirming only
        // closes it.
        findViewById(R.id.tvConfirm).setOnClickListener(view -> {
            dismiss();
            if (onTipListen != null) {
                onTipListen.toDelete();
            }
        });
    }

    public void setOnTipListen(OnTipListen onTipListen) {
        this.onTipListen = onTipListen;
    }

    public interface OnTipListen {
        void toDelete();
    }
}
