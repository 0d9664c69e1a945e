package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the dueeeke player's controller (not served by any registry): shows the title it
 * is given over the player.
 */
public class StandardVideoController extends TextView {
    public StandardVideoController(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        setText(title);
    }
}
