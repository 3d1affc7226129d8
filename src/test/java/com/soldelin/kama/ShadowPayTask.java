/*
 * Robolectric shadow for PayTask.payV2. While the static flag paid is false, the call is passed to
 * PayTask's own payV2, so the answer is unchanged. Once a test sets paid, any PayTask answers a
 * success map carrying the order string. Set paid before the code under test calls payV2.
 */
package com.soldelin.kama;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a test play an order that Alipay accepted; otherwise PayTask answers as it does.
 */
@Implements(PayTask.class)
public class ShadowPayTask {

    /**
     * Static, so a single flag covers every PayTask instance.
     */
    static boolean paid;

    @RealObject
    PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (!paid) {
            // @Direct runs the real method body and bypasses this shadow, so the call does not
            // come back into this method.
            return reflector(PayTaskReflector.class, real).payV2(orderInfo, showPayLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", orderInfo);
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showPayLoading);
    }
}
