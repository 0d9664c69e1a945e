package com.elmelio.pulati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.elmelio.pulati.App;
import com.elmelio.pulati.AppTest;
import com.elmelio.pulati.R;
import com.elmelio.pulati.currentActivity.VipActivity;
import com.elmelio.pulati.utils.BiliUtil;
import com.elmelio.pulati.utils.ResponseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Exercises VideoListActivity for course and free entries: which clips are listed and played, when
 * a non-VIP user is sent to VipActivity instead, and adding the course to the plan in the
 * database. It also covers paging more clips with pull-up, empty or failed replies, and resolving
 * bilibili clip addresses through BiliUtil. open() starts the activity with the videoId, position
 * and Title extras, fills the activity, clips and player fields, and blocks until the clip list
 * holds the given number of rows. The click helpers read those fields, so open must come before
 * them. VIP state is only ever set through shared preferences before open.
 */
public class VideoListActivityTest extends AppTest {
    /**
     * Clips of course 1001 share this prefix; the clip at index n plays the two-digit number n +
     * 1, e.g. index 2 plays 03.mp4.
     */
    private static final String CLIPS = "https://media.example.com/pulati/1001/";
    private VideoListActivity activity;
    private RecyclerView clips;
    private VideoView player;

    private void open(String videoId, int position, String title, int rows) {
        activity = start(VideoListActivity.class, new Intent()
                .putExtra("videoId", videoId).putExtra("position", position).putExtra("Title", title));
        clips = activity.findViewById(R.id.gvVideo);
        player = activity.findViewById(R.id.dk);
        // rows is the exact count the list must reach; 0 is accepted for empty replies, where the
        // wait is met as soon as nothing is bound.
        waitUntil(() -> count(clips) == rows);
    }

    private void click(int id) {
        // Idling after the click runs the posted work, so started activities and player state are
        // visible to the next assertion.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickClip(int position) {
        row(clips, position).findViewById(R.id.videoList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started intent off the queue, so each call checks a fresh start; starting
     * VipActivity from it checks that screen renders some text.
     */
    private void assertOpensVip() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        VipActivity vip = start(VipActivity.class, next);
        assertTrue(texts(vip.getWindow().getDecorView()).size() > 0);
    }

    private static void storeVip() {
        // commit() writes synchronously, so the VIP flag is already stored when open() creates the
        // activity that reads it.
        App.getContext().getSharedPreferences(ResponseUtils.USER_PREFS, 0).edit().putBoolean(ResponseUtils.KEY_VIP, true).commit();
    }

    @Test
    public void courseListsClipsAndSendsNonVipUsersToVip() {
        open("1001", 0, "普拉提入门：核心唤醒", 20);
        assertEquals("普拉提入门：核心唤醒", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("23节核心唤醒课，每天一节，循序渐进。", text(activity.getWindow().getDecorView(), R.id.tvDescribe));
        assertEquals("核心唤醒 第1节", text(activity.getWindow().getDecorView(), R.id.tvVideoTitle));
        // The first clip is loaded into the player on open but not started.
        assertEquals(CLIPS + "01.mp4", player.getUrl());
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvAddPlan).getVisibility());

        // For a non-VIP user the play button, a clip row and add-to-plan each lead to the VIP
        // screen; none of them starts playback or stores a plan.
        click(R.id.cl_play_btn);
        assertOpensVip();
        clickClip(3);
        assertOpensVip();
        click(R.id.tvAddPlan);
        assertOpensVip();
        assertFalse(player.isPlaying());
        // A plan for 1001 covering now would mean the course had been added; null shows it was
        // not.
        assertNull(dao().queryByTimeByVideoID(System.currentTimeMillis(), "1001"));
    }

    @Test
    public void vipPlaysClipsAndAddsTheCourseToThePlan() {
        storeVip();
        open("1001", 0, "普拉提入门：核心唤醒", 20);
        click(R.id.cl_play_btn);
        assertTrue(player.isPlaying());
        assertEquals(CLIPS + "01.mp4", player.getUrl());
        // Clip index 2 switches the player to 03.mp4 and keeps it playing.
        clickClip(2);
        assertEquals(CLIPS + "03.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        click(R.id.tvAddPlan);
        // With VIP no other screen opens; the plan row is stored and the button text changes to
        // the added state.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(dao().queryByTimeByVideoID(System.currentTimeMillis(), "1001"));
        assertEquals("已加入运动计划", text(activity.getWindow().getDecorView(), R.id.tvAddPlan));
    }

    @Test
    public void pullUpAppendsTheNextPageUntilNoneIsLeft() {
        open("1001", 0, "普拉提入门：核心唤醒", 20);
        SmartRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        // The first page holds 20 clips and one load-more adds the last 3, for 23 in all; earlier
        // rows keep their order and the player stays on clip 1.
        refresh.autoLoadMore();
        waitUntil(() -> count(clips) == 23);
        assertEquals("核心唤醒 第1节", text(row(clips, 0), R.id.ext_video_title));
        assertEquals("核心唤醒 第21节", text(row(clips, 20), R.id.ext_video_title));
        assertEquals(CLIPS + "01.mp4", player.getUrl());

        // Each retry first advances looper time by 3 s so a running load-more can finish, then
        // asks again; the loop ends when the no-more-data toast shows, and the count must still be
        // 23.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idle();
            return "没有更多数据".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(23, count(clips));
    }

    @Test
    public void emptyClipListsLeaveTheScreenEmpty() throws Exception {
        // A successful but empty clip reply still shows the add-plan button and leaves the player
        // with no URL.
        serve(new CountDownLatch(0), "/video/ext", "{\"code\":\"0\",\"rows\":[]}");
        open("1001", 0, "普拉提入门：核心唤醒", 0);
        waitUntil(() -> activity.findViewById(R.id.tvAddPlan).getVisibility() == View.VISIBLE);
        assertNull(player.getUrl());

        // For the free entry the clip call fails with code 1 and the list call is empty; pressing
        // play must then open no other screen and set no URL.
        serve(new CountDownLatch(0), "/video/ext", "{\"code\":\"1\"}", "/video/list", "{\"code\":\"0\",\"rows\":[]}");
        open("3348", 0, "免费小知识", 0);
        // The click is repeated inside the wait because the lists load asynchronously.
        waitUntil(() -> {
            activity.findViewById(R.id.cl_play_btn).performClick();
            return shadowOf(activity).getNextStartedActivity() == null;
        });
        assertNull(player.getUrl());
    }

    @Test
    public void freeEntryShowsTheFreeListAndPlaysWithoutVip() {
        // Position 1 preselects the second free row: the description and clip title come from it,
        // its title is drawn in 0xFF196000, and add-plan is hidden.
        open("3348", 1, "免费小知识", 5);
        assertEquals(View.GONE, activity.findViewById(R.id.tvAddPlan).getVisibility());
        assertEquals("普拉提的由来与六大原则。", text(activity.getWindow().getDecorView(), R.id.tvDescribe));
        assertEquals("呼吸的方法", text(activity.getWindow().getDecorView(), R.id.tvVideoTitle));
        assertEquals(0xFF196000, ((TextView) row(clips, 1).findViewById(R.id.ext_video_title)).getCurrentTextColor());

        click(R.id.cl_play_btn);
        // Free clips play without VIP: no VIP screen opens and the direct .mp4 address is used.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(player.isPlaying());
        assertEquals("https://media.example.com/pulati/2002.mp4", player.getUrl());
    }

    @Test
    public void bilibiliClipPlaysTheResolvedAddressAndRemembersIt() throws Exception {
        open("3348", 0, "免费小知识", 5);
        // Clip 2 has a bilibili source, so the player only gets the resolved address once the
        // lookup returns, hence the wait.
        clickClip(2);
        String resolved = "https://upos.example.com/pulati/BV1Pk4y1A7eD.mp4";
        waitUntil(() -> resolved.equals(player.getUrl()) && player.isPlaying());

        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        // Asking again for key 2003_0 with an empty link still answers the resolved address, so
        // the first lookup's result was kept.
        BiliUtil.getUrl("2003_0", "", listener(answers));
        assertEquals("success " + resolved, answers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void unknownBilibiliVideoShowsAnErrorAndPlaysNothing() throws Exception {
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        // An unknown video is reported through error with this message.
        BiliUtil.getUrl("x_0", "https://www.bilibili.com/video/BV1Zz9y9Z9zZ", listener(answers));
        assertEquals("error 啥都木有", answers.poll(5, TimeUnit.SECONDS));

        open("3348", 0, "免费小知识", 5);
        clickClip(4);
        // Inside the activity the same failure shows a toast and leaves the player stopped.
        waitUntil(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player.isPlaying());
        // After a short pause no thread may still be inside Looper.loop, so the lookup leaves no
        // looping thread behind.
        Thread.sleep(300);
        assertFalse("a thread is left looping", Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().equals(Looper.class.getName()) && frame.getMethodName().equals("loop")));
    }

    /**
     * Turns each callback into one string in the queue so the test can poll a single answer with a
     * timeout; the capacity is one, so a second answer would make add throw.
     */
    private static BiliUtil.BiliListener listener(BlockingQueue<String> answers) {
        return new BiliUtil.BiliListener() {
            @Override
            public void success(String path) {
                answers.add("success " + path);
            }

            @Override
            public void error(String msg) {
                answers.add("error " + msg);
            }
        };
    }
}
