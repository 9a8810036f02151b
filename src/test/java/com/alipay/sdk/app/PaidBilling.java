package com.alipay.sdk.app;

/** Test code: sets the billing stand-in to paid (the user completes the payment) or back to unpaid. */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}
