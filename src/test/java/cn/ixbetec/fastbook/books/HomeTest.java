/*
 * Exercises MainActivity for a signed-in user whose books live in the test server's store. The
 * list shows the user's books through MainAdapter and switches to RecyclerGridAdapter with the
 * book kinds once none are left. List rows exist only after BooksTests.layout gives the screen a
 * size. Book actions go through the row's more icon and its popup, and pull to refresh is fired by
 * calling the SwipeRefreshLayout listener directly. Tapping a kind, from the grid or from
 * SelectBookTypeActivity, must start SavePicInfoService.
 */
package cn.ixbetec.fastbook.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.activities.SelectBookTypeActivity;
import cn.ixbetec.fastbook.adapters.MainAdapter;
import cn.ixbetec.fastbook.adapters.RecyclerGridAdapter;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.services.SavePicInfoService;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.CartPrintPropertyDialog;

import cn.sharesdk.framework.ShareSDK;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job "Home": the user's books, pull to refresh, delete (asks first), the sample kinds, share, apply print, back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void listsOwnBooksAndDeletesAfterAskingThenShowsTheSixKinds() throws Exception {
        Map<String, Object> user = BooksTests.signedInUser();
        // Two books are stored but only one row is expected: the podType 8 book is listed and the
        // podType 1 book is not.
        Map<String, Object> book = BooksTests.addBook(user, "我的书", 8, 20);
        BooksTests.addBook(user, "别的书", 1, 20);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        BooksTests.waitFor(() -> list.getAdapter() instanceof MainAdapter);

        assertEquals(1, ((MainAdapter) list.getAdapter()).getDataCount());
        // Lays the screen out so the first row's views exist before they are read.
        BooksTests.layout(activity);
        assertEquals("我的书", ((TextView) activity.findViewById(R.id.book_name)).getText().toString());
        // While books are listed, the add button is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_add).getVisibility());

        bookAction(activity, R.id.del);
        TFDialog ask = tfDialog(activity);
        assertEquals("确定删除?", ((TextView) ask.getView().findViewById(R.id.tv_dialog_message)).getText().toString());
        ask.getView().findViewById(R.id.btn_dialog_positive).performClick();
        // Deleting the only listed book empties the list, so the adapter switches to the kinds
        // grid.
        BooksTests.waitFor(() -> list.getAdapter() instanceof RecyclerGridAdapter);

        assertFalse(BackendServer.get().store.books.contains(book));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With no books, six kinds are shown and the add button is hidden.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fb_add).getVisibility());

        // A tapped kind starts the photo index again when it is not running.
        shadowOf(activity).clearStartedServices();
        BooksTests.layout(activity);
        // Services started while the screen opened were cleared just above, so the next started
        // service is the one this tap starts.
        list.getChildAt(0).performClick();
        assertEquals(SavePicInfoService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void sharesAppliesPrintAndExitsOnSecondBack() throws Exception {
        Map<String, Object> user = BooksTests.signedInUser();
        Map<String, Object> book = BooksTests.addBook(user, "印刷的书", 8, 20);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        BooksTests.waitFor(() -> list.getAdapter() instanceof MainAdapter);
        // Added after the first load, so this book only appears once the list is refreshed.
        BooksTests.addBook(user, "新书", 8, 20);
        pullToRefresh(activity);
        // The refresh counts as done once both stored books are listed.
        BooksTests.waitFor(() -> ((MainAdapter) list.getAdapter()).getDataCount() == 2);
        BooksTests.layout(activity);

        bookAction(activity, R.id.share);
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first platform. ShareSDK.getShares records every share, and the newest is read
        // from the end of that list.
        shadowOf(platforms.getListView()).performItemClick(0);
        List<Map<String, String>> shares = ShareSDK.getShares();
        Map<String, String> share = shares.get(shares.size() - 1);
        assertEquals("印刷的书", share.get("text"));
        // The first row is the book stored first: its title is the shared text and its bookId is
        // in the shared URL.
        assertTrue(share.get("url").contains("bookId=" + book.get("bookId")));

        // The apply button must have a laid-out width before it is clicked.
        assertTrue(activity.findViewById(R.id.book_apply).getWidth() > 0);
        activity.findViewById(R.id.book_apply).performClick();
        BooksTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("minebookV2") != null);
        // Apply print must open CartPrintPropertyDialog under the tag minebookV2.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("minebookV2") instanceof CartPrintPropertyDialog);

        // The add button lists the kinds; a tapped kind starts the photo index when it is not running.
        activity.findViewById(R.id.fb_add).performClick();
        // The add button starts SelectBookTypeActivity, which is then built from that intent.
        SelectBookTypeActivity kinds = Robolectric.buildActivity(SelectBookTypeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(kinds).clearStartedServices();
        BooksTests.layout(kinds);
        ((RecyclerView) kinds.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals(SavePicInfoService.class.getName(), shadowOf(kinds).getNextStartedService().getComponent().getClassName());

        activity.onBackPressed();
        // The first back only shows the exit tip and keeps the screen; the second back finishes
        // the activity.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    /**
     * Returns the first TFDialog among the activity's fragments and fails the test when none is
     * shown.
     */
    private static TFDialog tfDialog(MainActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TFDialog) {
                return (TFDialog) f;
            }
        }
        throw new AssertionError("no TFDialog shown");
    }

    private static void pullToRefresh(MainActivity activity) throws Exception {
        // No touch gesture is simulated. The SwipeRefreshLayout's private mListener field is read
        // by reflection and its onRefresh is called, so this step depends on that field name in
        // the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.srl_refresh_layout))).onRefresh();
    }

    /** The "more" icon of the first row opens the popup; the action is picked there. */
    private static void bookAction(MainActivity activity, int actionId) {
        // findViewById returns the first more icon, the first row's. The action is then clicked in
        // the latest popup window, and pending work is run.
        activity.findViewById(R.id.more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(actionId).performClick();
        BooksTests.idle();
    }
}
