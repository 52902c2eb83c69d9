package com.welvevel.lottery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LotteryApplicationTest {

    @Test
    public void theManifestsApplicationRuns() {
        assertSame(RuntimeEnvironment.getApplication(), LotteryApplication.getInstance());
    }
}
