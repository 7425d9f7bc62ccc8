/*
 * Tests MoreApps against a local catalog server. The AsyncTask work is caught in started rather
 * than run, so each test chooses when the fetch happens. Before each test, the static CC and
 * MoreApps fields are reset to a first visit. fetch() then runs the held tasks on the test thread
 * and idles the main looper so their results reach the screen. The cases cover the grid of logos,
 * the store link, the exit buttons, offline visits and a catalog that cannot be read.
 */
package com.rallador.racing.games.Bikes;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static final String FOLDER = "http://catalog.example/SpecialMoreapps/";
    private CatalogServer catalog;
    /** The fetches started, held until fetch() runs them as the background thread would. */
    private final List<Runnable> started = new ArrayList<>();

    @Before
    public void firstVisit() throws Exception {
        // These are static fields, so the values left by an earlier test are overwritten here.
        CC.fetchPending = true;
        MoreApps.moreId = null;
        CC.moreIMG = null;
        catalog = new CatalogServer();
        // Tasks are added to started instead of being executed, so open() returns while the fetch
        // is still owed and the progress bar is still shown.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
    }

    @After
    public void stopCatalog() {
        catalog.close();
    }

    private long fetches() {
        // Only catalog requests are counted; logo downloads also reach the server but are left
        // out.
        return catalog.requests.stream().filter(request -> request.contains("json.php")).count();
    }

    private static MoreApps open() {
        ActivityController<MoreApps> controller = Robolectric.buildActivity(MoreApps.class).setup();
        return controller.get();
    }

    private static void online(MoreApps screen, NetworkInfo network) {
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    /** Runs the started fetches and lets their results reach the main looper. */
    private void fetch(MoreApps screen) {
        // The tasks run synchronously here. The idle that follows delivers the posted results to
        // the main thread.
        for (Runnable fetch : started) fetch.run();
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Every finished fetch hides the progress bar, whether the catalog was read or not.
        assertEquals(View.GONE, screen.googleProgress.getVisibility());
    }

    @Test
    public void firstVisitOnlineFetchesCatalogAndShowsLogosButTheStoresOwn() throws Exception {
        MoreApps screen = open();
        assertEquals(View.VISIBLE, screen.googleProgress.getVisibility());
        // The pending flag is cleared as soon as the fetch starts, not when it ends.
        assertFalse(CC.fetchPending);
        fetch(screen);

        assertEquals(Arrays.asList("com.example.blocks", "com.example.solitaire", "com.example.trucks"), MoreApps.moreId);
        assertEquals(Arrays.asList(FOLDER + "blocks.png", FOLDER + "solitaire.png", FOLDER + "trucks.png"), CC.moreIMG);
        ListAdapter grid = screen.gridView.getAdapter();
        assertTrue(grid instanceof MoreApps_Adapter);
        assertEquals(3, grid.getCount());
        // The first request to the server is the catalog JSON for the store category.
        assertEquals("/SpecialMoreapps/json.php?categoryName=com.appstore", catalog.requests.get(0));

        ImageView logo = (ImageView) grid.getView(0, null, screen.gridView);
        // Logos are loaded on the image loader's own threads, not through the held executor, so
        // the loop polls for up to 500 × 10 ms = 5 s and idles the looper each time.
        for (int i = 0; i < 500 && !(logo.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 96 matches the adapter's 96 dp cell at density 1.
        assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        assertTrue(catalog.requests.contains("/SpecialMoreapps/blocks.png"));
    }

    @Test
    public void tappingALogoOpensItsStorePage() throws Exception {
        MoreApps screen = open();
        fetch(screen);
        // Position 1 is the second id, so the store page opened is for the solitaire app.
        screen.gridView.performItemClick(null, 1, 1);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.solitaire", store.getDataString());
    }

    @Test
    public void noGoesBackToTheGameYesClosesBackStays() {
        MoreApps screen = open();
        // Back alone does nothing; only the no and yes buttons close the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.iv_no.performClick();
        // No starts AndroidLauncher and then finishes; yes finishes without starting anything.
        assertEquals(AndroidLauncher.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = open();
        screen.iv_yes.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineFirstVisitOwesTheFetchAndLaterVisitsReuseTheList() throws Exception {
        ActivityController<MoreApps> controller = Robolectric.buildActivity(MoreApps.class);
        // The default network is kept so that it can be restored after the offline visits.
        NetworkInfo network = controller.get().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        online(controller.get(), null);
        controller.setup();
        // An offline first visit leaves the fetch owed and starts no task.
        assertTrue(CC.fetchPending);
        assertTrue(started.isEmpty());

        online(controller.get(), network);

        MoreApps fetching = open();
        controller = Robolectric.buildActivity(MoreApps.class);
        online(controller.get(), null);
        // The online visit's fetch is still held, so moreId is still null and this offline visit
        // gets no adapter.
        assertNull("reopened offline before the fetch ends", controller.setup().get().gridView.getAdapter());
        online(controller.get(), network);
        fetch(fetching);
        // Across the four visits there is exactly one catalog request.
        assertEquals(1, fetches());
        ArrayList<String> fetched = MoreApps.moreId;
        MoreApps again = open();
        assertEquals(3, again.gridView.getAdapter().getCount());
        controller = Robolectric.buildActivity(MoreApps.class);
        online(controller.get(), null);
        MoreApps offlineAgain = controller.setup().get();
        assertEquals(3, offlineAgain.gridView.getAdapter().getCount());
        // When the list is already cached, the grid is built from it and the progress bar stays
        // INVISIBLE, never shown and hidden.
        assertEquals(View.INVISIBLE, offlineAgain.googleProgress.getVisibility());
        assertTrue(started.isEmpty());
        assertEquals(1, fetches());
        // Reference equality shows that later visits reuse the same list object rather than
        // fetching again.
        assertTrue(fetched == MoreApps.moreId);
    }

    @Test
    public void unreachableOrGarbledCatalogLeavesAnEmptyGrid() throws Exception {
        // This context replaces the catalog endpoint with an HTML body, which cannot be read as
        // the catalog.
        catalog.server.createContext("/SpecialMoreapps/json.php", (HttpExchange exchange) -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        MoreApps screen = open();
        fetch(screen);
        assertNull(screen.gridView.getAdapter());
        // A failed read leaves moreId as an empty list, not null, and no adapter is set.
        assertTrue(MoreApps.moreId.isEmpty());

        // The second round meets a closed server.
        catalog.close();
        // The first open cleared the flag, so it is set again to make the next open fetch.
        CC.fetchPending = true;
        screen = open();
        fetch(screen);
        assertNull(screen.gridView.getAdapter());
        assertTrue(MoreApps.moreId.isEmpty());
    }
}
