/*
 * Hosts the home and course tabs in flContent. showTab swaps in a new HomeFragment or
 * ClassFragment and marks the matching tab label as selected. An EventMsg arriving on EventBus
 * switches to the course tab, and the activity listens only between onStart and onStop.
 */
package com.elmelio.pulati.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelio.pulati.R;
import com.elmelio.pulati.fragment.ClassFragment;
import com.elmelio.pulati.fragment.HomeFragment;
import com.elmelio.pulati.info.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: the home tab and the course tab under a two-tab bar.
 */
public class MainActivity extends AppCompatActivity {
    private TextView tvHome;
    private TextView tvClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvHome = findViewById(R.id.tvHome);
        tvClass = findViewById(R.id.tvClass);
        tvHome.setOnClickListener(view -> showTab(false));
        tvClass.setOnClickListener(view -> showTab(true));
        // On first creation the home tab is shown. On recreation the fragment manager has already
        // restored the fragment, so only the label selection is read back from it; calling showTab
        // here would replace the restored fragment with a new one.
        if (savedInstanceState == null) {
            showTab(false);
        } else {
            boolean course = getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof ClassFragment;
            tvHome.setSelected(!course);
            tvClass.setSelected(course);
        }
    }

    private void showTab(boolean course) {
        tvHome.setSelected(!course);
        tvClass.setSelected(course);
        // replace always builds a new fragment, even when the tapped tab is already showing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, course ? new ClassFragment() : new HomeFragment()).commit();
    }

    // HomeFragment's "去选课" asks for the course tab.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
        // ThreadMode.MAIN delivers the event on the main thread, where the fragment transaction
        // must run.
        showTab(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This subscriber is not sticky, so an EventMsg posted while the activity is stopped never
        // switches its tab.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
