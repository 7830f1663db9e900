package com.brivafen.auditpro.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivafen.auditpro.R;
import com.brivafen.auditpro.db.AppPreference;
import com.brivafen.auditpro.stubs.AuditBackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric, its host here, against the backend stand-in: the auditor's
 * token goes into the app's preferences as the sign-in screen leaves it, HomeActivity opens and the
 * cards it shows are printed. Not a test; README.md gives the command (-Dtoken, -Ddata).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data file and token come from system properties, defaulting to the checked-in sample
        // and one of its tokens; PORT matches the port in RetrofitClient.BASE_URL.
        AuditBackendStub backend = new AuditBackendStub(
                Paths.get(System.getProperty("data", "stubs/audit-data.json")), AuditBackendStub.PORT);
        backend.start();
        try {
            // commit() writes synchronously, so the token is stored before HomeActivity is built.
            RuntimeEnvironment.getApplication().getSharedPreferences(AppPreference.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(AppPreference.TOKEN_KEY, System.getProperty("token", "tok-asha-7f3k9")).commit();
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
            // Waits at most 250 rounds of 20 ms, about 5 seconds, while the refresh spinner shows.
            // Each round idles the main looper so that Retrofit callbacks posted there can run.
            for (int i = 0; i < 250 && srl.isRefreshing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView rv = activity.findViewById(R.id.rv);
            System.out.println("HomeActivity shows " + rv.getAdapter().getItemCount() + " audits:");
            // Reads only the child views the RecyclerView has laid out, so this can print fewer
            // cards than the count above.
            for (int i = 0; i < rv.getChildCount(); i++) {
                StringBuilder card = new StringBuilder();
                for (int id : new int[]{R.id.tv_warehouse_name, R.id.tv_status, R.id.tv_date1, R.id.tv_audit_number, R.id.btn_survey}) {
                    card.append(" | ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
                }
                // substring(3) drops the " | " that precedes the first field.
                System.out.println(card.substring(3));
            }
        } finally {
            // Stopping in finally frees the port even when the run fails, so a later run can bind
            // it again.
            backend.stop();
        }
    }
}
