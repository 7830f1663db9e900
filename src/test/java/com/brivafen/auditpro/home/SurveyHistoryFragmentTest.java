/*
 * Drives HomeActivity and its SurveyHistoryFragment under Robolectric against a live
 * AuditBackendStub. The stub is fed a per-test copy of the sample data, so a test can edit the
 * data between requests. Each test stores an auditor token, builds the activity, then idles the
 * main looper until the spinner stops and the expected cards are laid out. Cases covered are card
 * contents and order, an unknown token, pull to refresh, downloading and opening a report, a
 * report the backend lacks, and leaving the screen mid-download.
 */
package com.brivafen.auditpro.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivafen.auditpro.R;
import com.brivafen.auditpro.Retrofit.RetrofitClient;
import com.brivafen.auditpro.db.AppPreference;
import com.brivafen.auditpro.stubs.AuditBackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h600dp")
public class SurveyHistoryFragmentTest {

    private Path data;
    private AuditBackendStub backend;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void startBackend() throws Exception {
        // A temporary copy is used because replaceData rewrites it. The stub rereads the file on
        // every request, so edits take effect on the next call without touching the checked-in
        // sample.
        data = Files.createTempFile("audit-data", ".json");
        Files.copy(Paths.get("stubs/audit-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        backend = new AuditBackendStub(data, AuditBackendStub.PORT);
        backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        Files.delete(data);
    }

    /**
     * Waits for both conditions: the spinner has stopped and exactly cards children are laid out.
     * If they never hold, the wait just times out and the caller's assertions report the failure.
     */
    private RecyclerView openAs(String token, int cards) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreference.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(AppPreference.TOKEN_KEY, token).commit();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        waitFor(() -> !srl.isRefreshing() && rv.getChildCount() == cards);
        return rv;
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of 20 ms, about 10 seconds, and it returns silently on timeout.
        // Idling before each check runs callbacks already posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static String text(RecyclerView rv, int card, int id) {
        return ((TextView) rv.getChildAt(card).findViewById(id)).getText().toString();
    }

    /**
     * Plain text replacement on the JSON, so from must match the file's exact spacing, such as
     * "\"auditor_user_id\": 11".
     */
    private void replaceData(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        Files.write(data, json.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startShowsOneCardPerAuditOfTheAuditor() {
        RecyclerView rv = openAs("tok-asha-7f3k9", 5);
        assertEquals(5, rv.getChildCount());
        assertEquals("Pune North DC", text(rv, 0, R.id.tv_warehouse_name));
        assertEquals("In Progress", text(rv, 0, R.id.tv_status));
        assertEquals("01-12-2026", text(rv, 0, R.id.tv_date1));
        assertEquals("AUD-2026-101", text(rv, 0, R.id.tv_audit_number));
        String[] labels = {"In Progress", "Scheduled", "Overdue", "Completed", "Cancelled"};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], text(rv, i, R.id.tv_status));
            // AUD-2026-201 belongs to the token used in the refresh test, so it must not show
            // among this auditor's cards.
            assertFalse(text(rv, i, R.id.tv_audit_number).equals("AUD-2026-201"));
        }
    }

    @Test
    public void unknownTokenLeavesTheListEmptyAndStopsTheSpinner() {
        // The stub answers status false for this token. The list must stay empty and the spinner
        // must still stop, or openAs would only return on timeout.
        RecyclerView rv = openAs("tok-nobody", 0);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.srl)).isRefreshing());
    }

    @Test
    public void refreshReplacesTheListWithTheBackendsNewOne() throws Exception {
        RecyclerView rv = openAs("tok-vikram-2m9q4", 1);
        // Moves the audits of user 11 to user 12. The stub computes the next answer from the
        // edited file, so this token's list grows from 1 to 6.
        replaceData("\"auditor_user_id\": 11", "\"auditor_user_id\": 12");
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // Reads the refresh listener from SwipeRefreshLayout's private mListener field and calls
        // it directly, triggering a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitFor(() -> !srl.isRefreshing() && rv.getChildCount() == 6);
        assertEquals(6, rv.getChildCount());
        // Cards follow the data file's order because the stub walks the audits in that order: 101
        // comes first and this token's own 201 last, at index 5.
        assertEquals("AUD-2026-101", text(rv, 0, R.id.tv_audit_number));
        assertEquals("AUD-2026-201", text(rv, 5, R.id.tv_audit_number));
    }

    @Test
    public void reportIsSavedAndOpenedAsPdf() throws Exception {
        RecyclerView rv = openAs("tok-asha-7f3k9", 5);
        // The fragment should save the report under this name in the external cache dir; 103 is
        // the audit id of the third card.
        File file = new File(activity.getExternalCacheDir(), "AUDIT_REPORT_103.pdf");
        rv.getChildAt(2).findViewById(R.id.btn_survey).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The Uri names the FileProvider authority (package name plus ".provider") and its
        // external_cache root, so the viewer reads the file through the provider rather than by
        // path.
        assertEquals("content://com.brivafen.auditpro.provider/external_cache/AUDIT_REPORT_103.pdf", view.getDataString());
        // Fetches the same report again with OkHttp and checks the saved file matches it byte for
        // byte.
        byte[] sent = new OkHttpClient().newCall(new Request.Builder().url(RetrofitClient.report_url + 103).build())
                .execute().body().bytes();
        assertArrayEquals(sent, Files.readAllBytes(file.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no app that views PDFs, a toast and a chooser instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers only a chooser, so ACTION_CHOOSER resolves while the PDF view intent still
        // does not.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        rv.getChildAt(2).findViewById(R.id.btn_survey).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps the same content Uri as the first view intent.
        assertEquals(view.getData(), ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        assertEquals("Download application to open this file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOfAnAuditTheBackendDoesNotKnowWritesNothing() throws Exception {
        RecyclerView rv = openAs("tok-asha-7f3k9", 5);
        // After this edit the stub answers 404 for the first card's report, while the card still
        // shows the old id.
        replaceData("\"audit_id\": 101", "\"audit_id\": 901");
        rv.getChildAt(0).findViewById(R.id.btn_survey).performClick();
        // The progress dialog shows at once on click, before any response arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(activity.getExternalCacheDir(), "AUDIT_REPORT_101.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingTheScreenDuringADownloadHidesTheDialogAndOpensNothing() {
        RecyclerView rv = openAs("tok-asha-7f3k9", 5);
        rv.getChildAt(0).findViewById(R.id.btn_survey).performClick();
        // Destroys the activity while the request is in flight; the dialog must still close, and
        // no viewer may start.
        controller.pause().stop().destroy();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
