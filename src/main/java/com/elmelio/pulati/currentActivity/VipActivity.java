package com.elmelio.pulati.currentActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the VIP purchase screen. Purchase is a billing service that is not part of this
 * app: this screen only says so and never grants VIP.
 */
public class VipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("开通会员暂不可用");
        setContentView(text);
    }
}
