package com.elmelio.pulati.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelio.pulati.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks that ResponseUtils.isSuccess accepts only a reply whose code is the string 0. It also
 * checks that GetImgUtil.getImg maps drawable names to resource ids and returns 0 for unknown or
 * null names.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void isSuccessOnlyForCodeZero() {
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"rows\":[]}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"1\",\"msg\":\"暂无数据\"}"));
        // Empty and non-JSON bodies give false rather than throwing.
        assertFalse(ResponseUtils.isSuccess(""));
        assertFalse(ResponseUtils.isSuccess("<html>"));
    }

    @Test
    public void getImgFindsOnlyBundledDrawables() {
        assertEquals(R.drawable.plan1_pic, GetImgUtil.getImg("plan1_pic"));
        assertEquals(0, GetImgUtil.getImg("no_such_picture"));
        assertEquals(0, GetImgUtil.getImg(null));
    }
}
