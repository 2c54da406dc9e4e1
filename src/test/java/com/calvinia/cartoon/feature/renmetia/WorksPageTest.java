/*
 * Robolectric tests of the works page, run against the local server that ServerTest provides. A
 * saved result is posted to that server and recorded as a saved work. worksPage then starts the
 * app and opens the works tab, where the grid, list and search adapters load those works. The
 * tests work on the page through the menu shown when a work is tapped, through search, and through
 * pull-up and pull-down. Before each test, the works folder and the RenmeTiaManager singleton are
 * reset. After each test, the manager's write thread is ended, so a late write cannot refill the
 * folder that the next test clears.
 */
package com.calvinia.cartoon.feature.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.dialog.MessageDialog;
import app.home.view.RenmeTiaPage;
import app.manager.SelectedTemplate;
import app.renmetia.RenmeTiaPaths;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.FileUtils;
import host.ServerTest;
import host.StartApp;
import host.Wait;

/**
 * The app and server fields come from ServerTest. Tests that stop the server do so only for their
 * own run.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksPageTest extends ServerTest {
    @Before
    public void clearWorks() {
        // the works folder is fixed once per run: clear what an earlier test's app saved there
        FileUtils.delete(new File(RenmeTiaPaths.folderPath));
        // The singleton is dropped so the next getInstance call starts from a new manager, not one
        // still holding the previous test's lists.
        RenmeTiaManager.instance = null;
    }

    @After
    public void endWrites() throws InterruptedException {
        // This must run after each test, because clearWorks only deletes files and cannot stop a
        // write that is still queued.
        endManagerWrites();
    }

    /** The manager writes its lists on its own thread: let those writes end before the next test clears the folder. */
    static void endManagerWrites() throws InterruptedException {
        // No manager, or one whose thread never started, means there is nothing to wait for.
        RenmeTiaManager manager = RenmeTiaManager.instance;
        if (manager != null && manager.thread != null) {
            // quitSafely lets the messages already due finish, so the pending list writes reach
            // disk. join then blocks until the thread has actually ended.
            manager.thread.quitSafely();
            manager.thread.join();
        }
    }

    /**
     * Writes a 200×200 JPEG that fades from the given colour at the left edge to white at the
     * right, so each test saves a different picture.
     */
    String picture(String name, int colour) throws Exception {
        int size = 200;
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // t is the column scaled to 0..254. For Color.RED at column 100, t = 127, so red =
            // 255·128/255 + 127 = 255 and green = blue = 127.
            int t = i % size * 255 / size;
            pixels[i] = Color.rgb(Color.red(colour) * (255 - t) / 255 + t, Color.green(colour) * (255 - t) / 255 + t,
                    Color.blue(colour) * (255 - t) / 255 + t);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** The result screen as the edit screen opens it; save with "post to community" on. */
    RenmeTiaResultActivity saveResult(String name, int colour) throws Exception {
        // Saves with no extendParams, so the work carries no searchable tag.
        return saveResult(name, colour, null);
    }

    RenmeTiaResultActivity saveResult(String name, int colour, String extendParams) throws Exception {
        Intent intent = new Intent(app, RenmeTiaResultActivity.class);
        // The search tests match their keywords against this JSON. A null value leaves the extra
        // unset in practice.
        intent.putExtra("extendParams", extendParams);
        intent.putExtra("imagePath", picture(name, colour));
        // The result URL points at the test server's port, and the name keeps each work's URL
        // distinct.
        intent.putExtra("imgUrl", "http://127.0.0.1:" + server.port() + "/task/result/" + name);
        intent.putExtra("isFromAlbum", true);
        RenmeTiaResultActivity result = Robolectric.buildActivity(RenmeTiaResultActivity.class, intent).setup().get();
        // Posting to the community has to be on by default; otherwise no work id would be
        // returned.
        assertTrue(result.binding.postToServerBox.isChecked());
        result.findViewById(R.id.tv_save_image).performClick();
        // The submit runs asynchronously. A nonzero submittedWorkId means the server has assigned
        // the work its id.
        Wait.until(() -> result.submittedWorkId != 0);
        return result;
    }

    RenmeTiaPage worksPage() throws Exception {
        // StartApp.run returns the activities it started, in order; the last one is the home
        // screen.
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        home.bottomBar.renmeTiaTab.performClick();
        // The tab click is checked to have switched tabs before the page is used.
        assertEquals(MainActivity.TAB_RENMETIA, home.currentTab);
        return home.renmeTiaPage;
    }

    /**
     * Keeps the adapter's order, so tests can compare ordering as well as membership.
     */
    static List<Long> ids(List<FBWork> works) {
        List<Long> ids = new java.util.ArrayList<>();
        for (FBWork w : works) {
            ids.add(w.workId);
        }
        return ids;
    }

    static FBWork find(List<FBWork> works, long id) {
        for (FBWork w : works) {
            if (w.workId == id) {
                return w;
            }
        }
        // The error lists the ids that are present, to show what the page held when the lookup
        // failed.
        throw new AssertionError("work " + id + " not in " + ids(works));
    }

    /** Picks an item of the menu that tapping a work shows. */
    static void choose(RenmeTiaPage page, FBWork work, int item) {
        // The menu indexes used here are 0 for collect, 2 for report, 3 for delete (after
        // confirmation) and 4 for check.
        page.onWorkClicked(work);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(menu).clickOnItem(item);
    }

    static String lastMessage() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // Gives null both when no dialog has been shown and when the latest dialog is not a
        // MessageDialog.
        return latest instanceof MessageDialog ? ((MessageDialog) latest).message : null;
    }

    void reload(RenmeTiaPage page) throws Exception {
        page.refreshWorks();
        // Both conditions are needed: the loading flag clears and the spinner hides separately,
        // and reading the lists before both finish could see stale data.
        Wait.until(() -> !page.loading && page.gridBinding.progress.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void savedResultLandsInTheGalleryAndShowsInBothWorksLists() throws Exception {
        long id = saveResult("mine.jpg", Color.RED).submittedWorkId;
        // the picture goes to the gallery (the stream itself cannot be closed under this JVM's module rules)
        ShadowContentResolver.InsertStatement insert = Shadows.shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertTrue(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("ToonHub"));

        RenmeTiaPage page = worksPage();
        // The saved work has to show up in both the grid and the list adapters, which load
        // separately.
        Wait.until(() -> ids(page.gridAdapter.dataList).contains(id) && ids(page.listAdapter.dataList).contains(id));
    }

    @Test
    public void clickAndCollectRaiseAWorkAndReportHidesIt() throws Exception {
        long older = saveResult("a.jpg", Color.RED).submittedWorkId;
        long newer = saveResult("b.jpg", Color.BLUE).submittedWorkId;
        RenmeTiaPage page = worksPage();
        Wait.until(() -> ids(page.listAdapter.dataList).size() == 2);
        // Newer works come first, so b.jpg leads before any collect.
        assertEquals(newer, page.listAdapter.dataList.get(0).workId);

        choose(page, find(page.listAdapter.dataList, older), 0);
        // the manager adds a favourite on its own thread
        FBWork collected = find(page.listAdapter.dataList, older);
        // The wait uses the list's own copy of the work, because isFavorite is asked about that
        // object.
        Wait.until(() -> page.isFavorite(collected));
        reload(page);
        // After the reload the collected older work sits at the top of the list, ahead of the
        // newer one.
        assertEquals(older, page.listAdapter.dataList.get(0).workId);

        // The report goes through the grid's copy, and the work must then leave both adapters.
        choose(page, find(page.gridAdapter.dataList, newer), 2);
        Wait.until(() -> !ids(page.gridAdapter.dataList).contains(newer));
        assertEquals(app.getString(R.string.works_reported), lastMessage());
        reload(page);
        // Once reloaded, both lists hold only the older work, so the report persists beyond the
        // local removal.
        assertEquals(List.of(older), ids(page.gridAdapter.dataList));
        assertEquals(List.of(older), ids(page.listAdapter.dataList));
    }

    @Test
    public void searchFindsTheWorksWhoseParamsHoldTheKeyword() throws Exception {
        // The assertion below requires the search to trim " smile " and match "Smile" regardless
        // of case, while "frown" does not match.
        long smiling = saveResult("smile.jpg", Color.RED, "{\"tag\":\"Smile\"}").submittedWorkId;
        saveResult("frown.jpg", Color.BLUE, "{\"tag\":\"frown\"}");
        RenmeTiaPage page = worksPage();

        page.searchInput.setText(" smile ");
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching switches the static pageType to the mine tab, which is where page.adapter
        // shows results.
        assertEquals(RenmeTiaPage.TAB_MINE, RenmeTiaPage.pageType);
        Wait.until(() -> !page.adapter.dataList.isEmpty());
        assertEquals(List.of(smiling), ids(page.adapter.dataList));
    }

    @Test
    public void deletedWorkLeavesTheListsAndCheckSaysItIsGone() throws Exception {
        long id = saveResult("gone.jpg", Color.GREEN).submittedWorkId;
        RenmeTiaPage page = worksPage();
        Wait.until(() -> ids(page.gridAdapter.dataList).contains(id));
        FBWork work = find(page.gridAdapter.dataList, id);

        // The check item asks the server about the work; here it still exists.
        choose(page, work, 4);
        Wait.until(() -> lastMessage() != null);
        assertEquals(app.getString(R.string.works_exists), lastMessage());

        choose(page, work, 3);
        // Deletion happens only after the confirm dialog's right button is pressed.
        page.confirmDialog.rightButton.performClick();
        Wait.until(() -> !ids(page.gridAdapter.dataList).contains(id));
        assertEquals(app.getString(R.string.works_deleted), lastMessage());
        reload(page);
        assertFalse(ids(page.gridAdapter.dataList).contains(id));

        // The same work object checked after deletion now produces the gone message.
        choose(page, work, 4);
        Wait.until(() -> app.getString(R.string.works_gone).equals(lastMessage()));
    }

    @Test
    public void pullingUpTheSearchResultsLoadsTheirNextPageAndANewSearchStartsOver() throws Exception {
        // a page holds 20 works: the 21st comes with the next page (works of other devices, by the album test's helper)
        FaceMixAlbumWorksTest other = new FaceMixAlbumWorksTest();
        other.server = server;
        for (int i = 0; i < 21; i++) {
            // Work 0's tag holds both words, so "smile" matches all 21 works and "frown" matches
            // just that one.
            other.submit("device-" + i, i == 0 ? "{\"tag\":\"smile frown\"}" : "{\"tag\":\"smile\"}");
        }
        RenmeTiaPage page = worksPage();
        page.searchInput.setText("smile");
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page stops at 20, leaving one work for the next page.
        Wait.until(() -> page.adapter.dataList.size() == 20);

        page.content.refreshLayout.autoLoadMore();
        Wait.until(() -> page.adapter.dataList.size() == 21);
        // pageIndex counts pages loaded after the first, so it becomes 1 once page two arrives.
        assertEquals(1, page.pageIndex);

        // a new keyword starts again from its first page
        page.searchInput.setText("frown");
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> page.adapter.dataList.size() == 1);
        // A new search resets pageIndex to 0 and replaces the 21 results with the single match.
        assertEquals(0, page.pageIndex);
    }

    @Test
    public void pullingUpTheSearchResultsWhenTheServerIsGoneEndsTheLoadAndKeepsThePage() throws Exception {
        FaceMixAlbumWorksTest other = new FaceMixAlbumWorksTest();
        other.server = server;
        for (int i = 0; i < 21; i++) {
            other.submit("device-" + i, "{\"tag\":\"smile\"}");
        }
        RenmeTiaPage page = worksPage();
        page.searchInput.setText("smile");
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> page.adapter.dataList.size() == 20);

        // With the server stopped, the next page request fails.
        server.stop();
        // autoLoadMore returns true, which shows the load actually started and did not skip.
        assertTrue(page.content.refreshLayout.autoLoadMore());
        // the failed page is asked for again on the next pull, and the spinner closes
        Wait.until(() -> page.pageIndex == 0 && page.content.refreshLayout.getState() == RefreshState.None);
        // The 20 works already shown stay in place after the failed load.
        assertEquals(20, page.adapter.dataList.size());
    }

    @Test
    public void theListsPageOnPullingUpAndPullingDownStartsOverWithNewWorks() throws Exception {
        // a page holds 20 works: the 21st comes with the next page
        FaceMixAlbumWorksTest other = new FaceMixAlbumWorksTest();
        other.server = server;
        for (int i = 0; i < 21; i++) {
            // These works carry no params; only paging is tested here.
            other.submit("device-" + i, null);
        }
        RenmeTiaPage page = worksPage();
        Wait.until(() -> page.listAdapter.dataList.size() == 20 && page.gridAdapter.dataList.size() == 20);

        // The list section has its own refresh layout, separate from the grid's.
        page.listSection.binding.refreshLayout.autoLoadMore();
        Wait.until(() -> page.listAdapter.dataList.size() == 21);
        // fetchKey tracks the list's page index, so loading page two makes it 1.
        assertEquals(1, page.fetchKey);
        // Switching to the new tab shows the grid, which is needed before its load-more can run.
        page.tabs[RenmeTiaPage.TAB_NEW].performClick();
        page.gridBinding.refreshLayout.autoLoadMore();
        Wait.until(() -> page.gridAdapter.dataList.size() == 21);

        // pulling down fetches both lists from their first page again, the newest work first
        long newest = other.submit("device-new", null);
        // the load-more spinner closes first
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.gridBinding.refreshLayout.autoRefresh();
        Wait.until(() -> page.listAdapter.dataList.size() == 20 && page.listAdapter.dataList.get(0).workId == newest
                && page.gridAdapter.dataList.size() == 20 && page.gridAdapter.dataList.get(0).workId == newest);
        // After the refresh, fetchKey is back on the first page.
        assertEquals(0, page.fetchKey);
    }

    @Test
    public void aWorkSavedRightAfterALikeKeepsTheLike() throws Exception {
        RenmeTiaManager manager = RenmeTiaManager.getInstance();
        // Starts the manager's thread and handler; the post below needs the handler to exist.
        manager.initHandler();
        // the manager's thread is still busy with an earlier write when both come in
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks the manager's thread until countDown is called. Both adds therefore
        // queue behind it and run back to back.
        manager.handler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        FBWork liked = new FBWork();
        liked.workId = 7;
        FBWork saved = new FBWork();
        saved.workId = 8;
        manager.addFavoriteWork(liked);
        manager.addSavedWork(saved);
        busy.countDown();
        // The wait ends once the saved-work write has run; that write came after the favourite
        // write.
        Wait.until(() -> !manager.getSavedWorks().isEmpty());
        // Work 7 must still be a favourite, so writing the saved list did not overwrite the
        // favourite list.
        assertEquals(List.of(7L), ids(manager.getFavoriteWorks()));
    }

    @Test
    public void theEvviToEntryOpensEvviTo() throws Exception {
        RenmeTiaPage page = worksPage();
        page.evviToEntry.performClick();
        // Reads from the page's activity, the one that started EvviTo.
        Intent next = Shadows.shadowOf(page.activity).getNextStartedActivity();
        assertEquals(EvviToMainActivity.class.getName(), next.getComponent().getClassName());
        // The entry stores template type 3 in the shared SelectedTemplate.
        assertEquals(3, SelectedTemplate.instance.getType());
    }

    @Test
    public void aSearchThatCannotReachTheServerSaysSo() throws Exception {
        RenmeTiaPage page = worksPage();
        // Stopping the server makes the search request fail.
        server.stop();
        page.searchInput.setText("smile");
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> app.getString(R.string.empty_search_results).equals(lastMessage()));
        // A failed search adds nothing to the results adapter.
        assertTrue(page.adapter.dataList.isEmpty());
    }
}
