/*
 * Robolectric tests of the pay interceptor held by DyAdApi. A non-Alipay URL is declined, an
 * Alipay cashier URL is accepted and its result is shown as a toast, and each H5 result code maps
 * to one toast text. The first test waits for a real result. The second builds the interceptor's
 * own H5PayCallback by reflection and feeds it results.
 */
package com.melvilia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.melvilia.task.openapi.DyAdApi;
import com.melvilia.task.openapi.OnPayInterceptorCallback;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Read after the application's onCreate has run, which is what registers the interceptor.
     */
    private final OnPayInterceptorCallback interceptor = DyAdApi.getDyAdApi().getOnPayInterceptorCallback();

    @Test
    public void handsAlipayUrlsToPayTaskAndToastsItsResult() throws InterruptedException {
        assertFalse(interceptor.payInterceptorWithUrl(activity, "https://example.com/a"));
        assertTrue(interceptor.payInterceptorWithUrl(activity, "https://mclient.alipay.com/cashier/mobilepay.htm"
                + "?alipay_exterface_invoke_assigned_eid=1&alipay_exterface_invoke_assigned_sign=a"));
        // The result arrives asynchronously, so the loop alternates idling the main looper with
        // real sleeps and gives up after 60 s.
        long end = System.currentTimeMillis() + 60000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("(4000)订单支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsEachResultCodeAndNothingForANullResult() throws Exception {
        // Robolectric cannot instrument PayTask's constructor to shadow it, so the test builds
        // AdApp's own H5PayCallback, the first anonymous class in the interceptor, and hands it results.
        Constructor<?> constructor = Class.forName(interceptor.getClass().getName() + "$1").getDeclaredConstructors()[0];
        // The anonymous class's constructor is not public, so access must be opened before
        // newInstance.
        constructor.setAccessible(true);
        // Arguments follow that constructor's order: the enclosing interceptor, then the activity
        // the callback captured.
        H5PayCallback callback = (H5PayCallback) constructor.newInstance(interceptor, activity);
        String[][] toasts = {{"9000", "支付成功"}, {"8000", "(8000)正在处理中"}, {"5000", "(5000)重复请求"},
                {"6001", "(6001)支付取消"}, {"6002", "(6002)网络连接出错"}, {"7", "(7)支付失败"}};
        for (String[] toast : toasts) {
            H5PayResultModel result = new H5PayResultModel();
            result.setResultCode(toast[0]);
            callback.onPayResult(result);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
        // A null result is checked by the count of shown toasts, because the latest toast's text
        // would still be the previous one.
        int shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        callback.onPayResult(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
    }
}
