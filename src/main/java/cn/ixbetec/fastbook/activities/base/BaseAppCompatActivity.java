/*
 * Base activity for the app: it registers EventBus only for subclasses implementing
 * ActivityCallback, collects Rx subscriptions in one lazily created CompositeSubscription, and
 * ends both in onDestroy. It also handles the toolbar home button, reuses one Toast, and gives
 * each subclass an API handle and a log tag.
 */
package cn.ixbetec.fastbook.activities.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import cn.ixbetec.fastbook.api.ApiManager;
import cn.ixbetec.fastbook.api.services.FastBookApi;
import cn.ixbetec.fastbook.managers.interfaces.ActivityCallback;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * ApiService
     */
    public static final FastBookApi apiService = ApiManager.getInstance().getApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering only ActivityCallback instances must match the identical check in onDestroy,
        // so registration and unregistration stay paired.
        if (this instanceof ActivityCallback) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the destroyed activity stops receiving events.
        if (this instanceof ActivityCallback) {
            EventBus.getDefault().unregister(this);
        }
        // The composite exists only if a subscription was added or requested, so null means
        // nothing to cancel.
        if (null != subscriptions) {
            // The field stays set after this, and an RxJava 1 CompositeSubscription that is
            // already unsubscribed unsubscribes anything added later right away.
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // The toolbar home button closes the activity and reports the item as handled by
            // returning true.
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private CompositeSubscription subscriptions;

    /**
     * Created lazily on first request; addSubscription shares the same field, so both see one
     * composite.
     */
    public CompositeSubscription getSubscriptions() {
        if (null == subscriptions) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    /**
     * 添加Rx订阅
     */
    public void addSubscription(Subscription subscription) {
        if (null == subscriptions) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private Toast toast;

    /**
     * Toast
     */
    protected void showToast(String text) {
        // One Toast is kept and retargeted, so quick calls update the text in place rather than
        // queueing several toasts.
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Toast
     */
    protected void showToastRes(@StringRes int resId) {
        showToast(getResources().getString(resId));
    }

    /**
     * Set when the object is built, from the runtime class, so a subclass named MainActivity gets
     * the tag "MainActivity".
     */
    protected final String tag = getClass().getSimpleName();
}
