/*
 * Opens WebViewActivity through its start helper and checks that it shows the given title and
 * loads the given URL. It also checks that links stay inside the WebView, and that back first
 * walks the WebView history, closing the screen only when no earlier entry is left.
 */
package cn.ixbetec.fastbook.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.ixbetec.fastbook.R;

import cn.ixbetec.fastbook.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsUrlAndBackWalksHistoryThenCloses() {
        AccountTests.freshPrefs();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, "http://www.app.example/policy.htm", "使用协议", false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup root = activity.findViewById(R.id.root);
        // The WebView is taken as the last child of the root layout rather than found by an id.
        WebView webView = (WebView) root.getChildAt(root.getChildCount() - 1);

        assertEquals("使用协议", activity.getSupportActionBar().getTitle().toString());
        assertEquals("http://www.app.example/policy.htm", shadowOf(webView).getLastLoadedUrl());
        // Robolectric renders no page: the engine's history entries are recorded by hand.
        shadowOf(webView).pushEntryToHistory("http://www.app.example/policy.htm");

        // A link inside the page stays in the WebView.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.app.example/app.html");
        assertEquals("http://www.app.example/app.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("http://www.app.example/app.html");

        // With two history entries, the first back calls goBack once and keeps the screen open;
        // with no earlier entry left, the second back finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
