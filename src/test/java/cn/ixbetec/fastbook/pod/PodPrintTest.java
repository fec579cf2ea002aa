package cn.ixbetec.fastbook.pod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.MyOrderConfirmActivity;
import cn.ixbetec.fastbook.activities.PodActivity;
import cn.ixbetec.fastbook.books.BooksTests;
import cn.ixbetec.fastbook.server.BackendServer;
import cn.ixbetec.fastbook.views.TFDialog;
import cn.ixbetec.fastbook.views.dialog.CartPrintPropertyDialog;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job "Apply print" for a book made in the app: the print check (a page per photo), the
 * print-property dialog, the order priced by the chosen properties, and its confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class PodPrintTest {

    @Test
    public void printableBookOrdersWithChosenPropertiesAndOpensConfirmation() throws Exception {
        BooksTests.signedInUser();
        String bookId = BooksTests.makeBook(BooksTests.photos(12));
        MyOrderConfirmActivity.launched = false;
        ActivityController<PodActivity> controller = PodTests.openBook(bookId);
        PodActivity activity = controller.get();

        // The property dialog is looked up by the tag "minebookV2"; the failure dialogs use the
        // tag "dialog".
        Fragment dialog = applyPrint(activity, "minebookV2");
        assertEquals(CartPrintPropertyDialog.class, dialog.getClass());
        click(withText(dialog.getView(), "A4"));
        click(dialog.getView().findViewById(R.id.btn_count_plus));
        // One tap on plus gives "2", so the count starts at 1.
        assertEquals("2", ((TextView) dialog.getView().findViewById(R.id.tv_print_count)).getText().toString());
        click(dialog.getView().findViewById(R.id.btn_print_confirm));

        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        PodTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        String orderId = confirm.getStringExtra("orderId");
        Map<String, Object> order = null;
        // If several orders carried the same id, the last one would win; if none does, order stays
        // null and the assertion fails.
        for (Map<String, Object> o : BackendServer.get().store.orders) {
            if (String.valueOf(o.get("orderId")).equals(orderId)) {
                order = o;
            }
        }
        assertNotNull(order);
        // (38 + 20 for A4) x 2
        assertEquals("[{bookId=" + bookId + ", count=2, price=116.0, propertyDesc=尺寸:A4 印刷:彩色 装订:平装}]", books(order));
        controller.destroy();
    }

    @Test
    public void tooFewTooManyOrDeletedShowsItsMessage() throws Exception {
        BooksTests.signedInUser();
        String few = BooksTests.makeBook(BooksTests.photos(3));
        String many = BooksTests.makeBook(BooksTests.photos(201));
        String gone = BooksTests.makeBook(BooksTests.photos(12));
        // The flag is set in the store before the book is opened, so the print check reads it.
        for (Map<String, Object> book : BackendServer.get().store.books) {
            if (gone.equals(book.get("bookId"))) {
                book.put("deleted", true);  // what the server keeps when a cover or page is deleted
            }
        }

        // The messages echo the page count, 3 and 201, which matches one page per photo.
        assertEquals("您的时光书只有3页，页数不足，暂不能印刷", message(few));
        assertEquals("您的书有201页，超过了可印刷的最大页数", message(many));
        assertEquals("这本书的封面或内容页已被删除，无法印刷", message(gone));
    }

    @SuppressWarnings("unchecked")
    private static String books(Map<String, Object> order) {
        StringBuilder sb = new StringBuilder("[");
        // The cast is unchecked: a bookList that is not a list of maps fails with
        // ClassCastException while iterating.
        for (Map<String, Object> b : (java.util.List<Map<String, Object>>) order.get("bookList")) {
            // The opening "[" has length 1, so a separator goes in only before the second and
            // later entries.
            sb.append(sb.length() > 1 ? ", " : "").append("{bookId=").append(b.get("bookId"))
                    .append(", count=").append(b.get("count")).append(", price=").append(b.get("price"))
                    .append(", propertyDesc=").append(b.get("propertyDesc")).append('}');
        }
        return sb.append(']').toString();
    }

    private static String message(String bookId) throws Exception {
        // Each book gets its own viewer, destroyed before returning, so one book's dialogs never
        // meet another's.
        ActivityController<PodActivity> controller = PodTests.openBook(bookId);
        Fragment dialog = applyPrint(controller.get(), "dialog");
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_dialog_message)).getText().toString();
        assertEquals(TFDialog.class, dialog.getClass());
        controller.destroy();
        return text;
    }

    /** Taps "apply print" in the viewer's menu and waits for the dialog with that tag. */
    private static Fragment applyPrint(PodActivity activity, String tag) throws Exception {
        click(activity.findViewById(R.id.tv_pod_apply_print));
        // Both the fragment and its view are awaited, since the fragment is added asynchronously
        // and getView stays null until its view is created.
        PodTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches every view whose text contains the string, ignoring case; get(0) throws
        // IndexOutOfBoundsException when nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void click(View v) {
        // Idling the main looper runs the work the click posted before the caller asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
