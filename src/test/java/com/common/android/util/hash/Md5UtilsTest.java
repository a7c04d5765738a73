/*
 * Checks that Md5Utils turns a known input into the expected lower-case hex digest and refuses
 * empty text with IllegalArgumentException. Also checks that LogUtil, as it starts, writes nothing
 * to the log.
 */
package com.common.android.util.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.common.android.util.log.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilsTest {

    @Test
    public void hashesTextAndRefusesEmptyText() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        try {
            Md5Utils.md5("");
            fail("empty text was hashed");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void logUtilStaysQuietWhileDisabled() {
        // ShadowLog gathers entries across the run, so clearing it first means the check sees only
        // these two calls.
        ShadowLog.clear();
        LogUtil.info("info");
        LogUtil.error("tag", "error");
        assertTrue(ShadowLog.getLogs().isEmpty());
    }
}
