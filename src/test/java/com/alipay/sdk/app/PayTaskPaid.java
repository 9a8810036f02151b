package com.alipay.sdk.app;

/** Test code only: sets the Alipay stand-in to paid (it answers unpaid otherwise). */
public final class PayTaskPaid {
    private PayTaskPaid() {
    }

    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}
