package com.alipay.sdk.app;

/** Test-only switch for the Alipay stand-in: makes PayTask answer paid until reset(). */
public final class AlipayTestSwitch {
    private AlipayTestSwitch() {
    }

    public static void payEverything() {
        PayTask.paidForTests = true;
    }

    public static void reset() {
        PayTask.paidForTests = false;
    }
}
