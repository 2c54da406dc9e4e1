/*
 * Robolectric tests of the FaceMixAlbumActivity works tabs, run against a local StubServer that
 * serves src/main/assets; its address goes into the "cartoon.server" system property. Each test
 * seeds works with submit(), which first resolves a user id through get_userid and then calls
 * submit_work. It then opens the album with openAlbum() and drives tabs, search and per-work menus
 * through helpers. The helpers and tests poll with Wait.until, because lists, downloads and
 * works-manager writes finish off the calling thread. startServer clears the saved works folder
 * and the RenmeTiaManager singleton, so each test begins with no works kept on the device.
 */
package com.calvinia.cartoon.feature.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import app.renmetia.RenmeTiaPaths;
import app.util.FileUtils;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import host.ClickGuard;
import host.Wait;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** The works tabs of the face-mix album: lists from the stand-in server and this device, search, use and delete. */
@RunWith(RobolectricTestRunner.class)
public class FaceMixAlbumWorksTest {
    /**
     * Started fresh for every test on a free port, and stopped in stopServer or earlier by tests
     * that need the server gone.
     */
    StubServer server;
    Application app;
    /**
     * Controller of the album most recently opened by openAlbum; tests use it to pause, resume or
     * destroy that screen.
     */
    ActivityController<FaceMixAlbumActivity> screen;
    /**
     * Counts the pictures submitted in the current test; JUnit makes a new instance per test, so
     * it restarts at 0 and the first url is hair_1.png.
     */
    int pictures;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which server.port() reads back for every url
        // built here.
        server = StubServer.start(0, new File("src/main/assets"));
        // Must be set before openAlbum builds the activity; the refused-token test overwrites it
        // with another server's address.
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the album's picture files are not held up at a runtime-permission
        // check under Robolectric.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClickGuard.open();
        // the works folder is fixed once per run: clear what an earlier test's app saved there
        FileUtils.delete(new File(RenmeTiaPaths.folderPath));
        // Cleared together with the folder so a manager left over from an earlier test does not
        // carry its works in memory.
        RenmeTiaManager.instance = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        WorksPageTest.endManagerWrites();
        ClickGuard.open();
    }

    /** One call of the stand-in server's works API; returns its data. */
    String post(String action, Object request) throws Exception {
        // The request is a form POST whose single "data" field holds the request as JSON, sent
        // with the fixed token header "test".
        Request call = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/renmetia/" + action)
                .header("token", "test")
                .post(new FormBody.Builder().add("data", JSON.toJSONString(request)).build())
                .build();
        // try-with-resources closes the response once the body is read; if the reply has no "data"
        // field, getString gives null and the callers' Long.parseLong throws.
        try (Response response = new OkHttpClient().newCall(call).execute()) {
            return JSON.parseObject(response.body().string()).getString("data");
        }
    }

    /** A work submitted by the user of that device; this app's own device when device is null. */
    long submit(String device, String extendParams) throws Exception {
        // A null device uses this app's own device code, so the work counts as the app user's own;
        // the delete test relies on this.
        String deviceCode = device != null ? device : RenmeTiaService.SingletonHolder.instance.getDeviceCode();
        long userId = Long.parseLong(post("get_userid", JSON.parseObject("{\"platform\":2}").fluentPut("deviceCode", deviceCode)));
        // each its own picture: the download helper drops a second download of a url under way
        String picture = "http://127.0.0.1:" + server.port() + "/hair/hair_" + (++pictures) + ".png";
        // A null extendParams is left out of the JSON, as fastjson skips null values by default.
        // The parsed reply is the new work's id.
        return Long.parseLong(post("submit_work", JSON.parseObject("{}").fluentPut("userId", userId)
                .fluentPut("imgUrl", picture).fluentPut("thumbnailUrl", picture).fluentPut("npyUrl", "n")
                .fluentPut("extendParams", extendParams)));
    }

    /** The album as the EvviTo adjust screen opens it for its second face, with its lists laid out. */
    FaceMixAlbumActivity openAlbum() throws Exception {
        Intent open = new Intent(app, FaceMixAlbumActivity.class).putExtra("faceType", 1);
        // setup() runs create, start and resume; opening a second album replaces the controller
        // kept in screen.
        screen = Robolectric.buildActivity(FaceMixAlbumActivity.class, open).setup();
        FaceMixAlbumActivity album = screen.get();
        // The adapters stay null until the activity has loaded its lists, so tests must not touch
        // them before this wait.
        Wait.until(() -> album.popularAdapter != null && album.mixAdapter != null);
        return album;
    }

    static void clickTab(FaceMixAlbumActivity album, int page) throws Exception {
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a tab that is
        // not laid out.
        album.binding.tabBar.scrollToPosition(page);
        // A one-element array lets the lambda store the holder it found, since a lambda can only
        // read effectively final locals.
        RecyclerView.ViewHolder[] tab = new RecyclerView.ViewHolder[1];
        Wait.until(() -> (tab[0] = album.binding.tabBar.findViewHolderForAdapterPosition(page)) != null);
        tab[0].itemView.performClick();
        // Checks that the tap switched the pager, so a later failure is not blamed on the wrong
        // page.
        assertEquals(page, album.binding.viewPager.getCurrentItem());
    }

    static void search(FaceMixAlbumActivity album, String keyword) throws Exception {
        clickTab(album, FaceMixAlbumActivity.PAGE_SEARCH);
        album.searchPage.input.setText(keyword);
        // Results arrive asynchronously; callers wait on searchAdapter or on lastMessage
        // afterwards.
        album.searchPage.searchButton.performClick();
    }

    /** Taps the first work shown in a list and picks an item of the menu it opens. */
    static void chooseFirst(RecyclerView list, int item) throws Exception {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        Wait.until(() -> (row[0] = list.findViewHolderForAdapterPosition(0)) != null);
        row[0].itemView.performClick();
        // The latest alert dialog is taken to be the menu the tap just opened. The tests use item
        // 0 to use the work and item 1 to delete it.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(menu).clickOnItem(item);
    }

    static String lastMessage() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // Returns null for any other kind of dialog, so a Wait.until comparing a string with it
        // keeps polling until a MessageDialog appears.
        return latest instanceof MessageDialog ? ((MessageDialog) latest).message : null;
    }

    /** The ids of a list that the works manager may be changing on its own thread meanwhile. */
    static List<Long> ids(List<FBWork> works) {
        List<Long> ids = new ArrayList<>();
        // Walks a toArray() copy rather than the list's iterator, whose concurrent-modification
        // check could trip while the manager changes the list.
        for (Object w : works.toArray()) {
            ids.add(((FBWork) w).workId);
        }
        return ids;
    }

    static FBWork work(long id) {
        FBWork work = new FBWork();
        work.workId = id;
        // Only the id and picture urls are set; the urls name port 80 on localhost, not the test
        // server.
        work.imgUrl = work.thumbnailUrl = "http://127.0.0.1/none.png";
        return work;
    }

    @Test
    public void popularAndNewTabsListTheServersWorks() throws Exception {
        long older = submit(null, null);
        long newer = submit("another-device", null);
        FaceMixAlbumActivity album = openAlbum();
        // Both lists are waited on, since the popular and new lists load separately.
        Wait.until(() -> album.popularAdapter.dataList.size() == 2 && album.mixAdapter.dataList.size() == 2);
        // The new list is ordered newest first, so the second submission leads.
        assertEquals(List.of(newer, older), ids(album.mixAdapter.dataList));

        clickTab(album, FaceMixAlbumActivity.PAGE_POPULAR);
        assertEquals(album.popularAdapter, album.popularPage.recyclerView.getAdapter());
        // By the time the popular tab is shown, its own loading view has been hidden.
        assertEquals(View.INVISIBLE, album.popularPage.loadingView.getVisibility());
        clickTab(album, FaceMixAlbumActivity.PAGE_NEW);
        assertEquals(album.mixAdapter, album.newPage.recyclerView.getAdapter());
    }

    @Test
    public void pullingUpThePopularAndSearchListsLoadsTheirNextPage() throws Exception {
        // a page holds 20 works: the 21st comes with the next page
        for (int i = 0; i < 21; i++) {
            // Each work comes from its own device and carries the tag "smile", so the same 21
            // works also fill the search list.
            submit("device-" + i, "{\"tag\":\"smile\"}");
        }
        FaceMixAlbumActivity album = openAlbum();
        clickTab(album, FaceMixAlbumActivity.PAGE_POPULAR);
        Wait.until(() -> album.popularAdapter.dataList.size() == 20);
        album.popularPage.refreshLayout.autoLoadMore();
        // One load-more brings exactly the 21st work, which confirms the page size of 20.
        Wait.until(() -> album.popularAdapter.dataList.size() == 21);
        Wait.until(() -> album.binding.loadingLayout.loadingView.getVisibility() == View.INVISIBLE);

        search(album, "smile");
        Wait.until(() -> album.searchAdapter.dataList.size() == 20);
        album.searchPage.refreshLayout.autoLoadMore();
        Wait.until(() -> album.searchAdapter.dataList.size() == 21);
        // After one extra search page, pageIndex reads 1.
        assertEquals(1, album.pageIndex);
    }

    @Test
    public void withTheServerDownThePopularTabShowsTheLastLoadedWorksAndSearchSaysItFailed() throws Exception {
        long id = submit(null, null);
        FaceMixAlbumActivity online = openAlbum();
        Wait.until(() -> ids(online.popularAdapter.dataList).equals(List.of(id)));
        // The first album is torn down before the server stops, so only the second album runs
        // offline.
        screen.pause().stop().destroy();
        server.stop();

        FaceMixAlbumActivity offline = openAlbum();
        // The offline album can only show this id from what was kept during the online load.
        Wait.until(() -> ids(offline.popularAdapter.dataList).equals(List.of(id)));
        search(offline, "smile");
        Wait.until(() -> app.getString(R.string.renmetia_load_failed).equals(lastMessage()));
    }

    @Test
    public void aSearchWhoseTokenTheServerRefusesEndsWithItsFailure() throws Exception {
        server.stop();
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers HTTP 200 with resultCode -104, so the failure must come from the
        // result code, not from the connection.
        refusing.createContext("/", exchange -> {
            byte[] reply = "{\"resultCode\":-104}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        System.setProperty("cartoon.server", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            search(openAlbum(), "smile");
            Wait.until(() -> app.getString(R.string.renmetia_load_failed).equals(lastMessage()));
        } finally {
            // Stopped with no delay even when the assertions fail, so its port is freed for later
            // tests.
            refusing.stop(0);
        }
    }

    @Test
    public void myWorksAndLikedTabsShowTheWorksKeptOnThisDeviceAndDropOnesGoneFromTheServer() throws Exception {
        long kept = submit(null, null);
        long gone = submit(null, null);
        // Deletes the second work on the server, using the user id of this device, so only the
        // device still remembers it.
        post("delete_work", JSON.parseObject("{}").fluentPut("workId", gone)
                .fluentPut("userId", Long.parseLong(post("get_userid", JSON.parseObject("{}")
                        .fluentPut("deviceCode", RenmeTiaService.SingletonHolder.instance.getDeviceCode())))));
        RenmeTiaManager manager = RenmeTiaManager.getInstance();
        // the manager writes only the last of two quick adds: one at a time
        manager.addRecentWork(work(kept));
        Wait.until(() -> manager.getRecentWorks().size() == 1);
        manager.addRecentWork(work(gone));
        Wait.until(() -> manager.getRecentWorks().size() == 2);

        FaceMixAlbumActivity album = openAlbum();
        // no work of mine kept yet: the my-works tab says so
        Wait.until(() -> album.myWorksPage.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.nothing_here), album.myWorksPage.emptyText.getText().toString());
        // the server says one of the liked works is gone: it leaves the liked works and the liked tab
        Wait.until(() -> ids(manager.getRecentWorks()).equals(List.of(kept)));
        Wait.until(() -> album.mixWorksAdapter.dataList != null && ids(album.mixWorksAdapter.dataList).equals(List.of(kept)));
        // The liked tab's list is backed by the same adapter whose contents were just checked.
        assertEquals(album.mixWorksAdapter, album.mixWorksPage.recyclerView.getAdapter());

        // back on the screen after keeping a work elsewhere, the my-works tab lists it
        manager.addFavoriteWork(work(kept));
        Wait.until(() -> manager.getFavoriteWorks().size() == 1);
        // Pausing and resuming the same screen is what brings the newly kept work into the
        // my-works tab.
        screen.pause().resume();
        Wait.until(() -> album.myWorksPage.emptyView.getVisibility() == View.INVISIBLE);
        assertEquals(List.of(kept), ids(album.myWorksAdapter.dataList));
    }

    @Test
    public void heartOnAPopularWorkLikesItAndAgainTakesTheLikeBack() throws Exception {
        // the list shows works 0 and 1 as samples without a heart: like the second work
        submit(null, null);
        long id = submit(null, null);
        FaceMixAlbumActivity album = openAlbum();
        clickTab(album, FaceMixAlbumActivity.PAGE_POPULAR);
        Wait.until(() -> album.popularAdapter.dataList.size() == 2);
        // The position is looked up by id, so the test does not depend on the list's order.
        int position = ids(album.popularAdapter.dataList).indexOf(id);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        Wait.until(() -> (row[0] = album.popularPage.recyclerView.findViewHolderForAdapterPosition(position)) != null);
        View heart = ((RenmeTiaItemAdapter.HomeToonViewHolder) row[0]).binding.ivLike;

        heart.performClick();
        Wait.until(() -> album.mixWorksPage.emptyView.getVisibility() == View.INVISIBLE);
        assertEquals(List.of(id), ids(album.mixWorksAdapter.dataList));
        // A like shows up both in the liked tab and in the manager's recent works.
        assertEquals(List.of(id), ids(RenmeTiaManager.getInstance().getRecentWorks()));

        // the last like taken back: the liked tab empties and says so
        heart.performClick();
        Wait.until(() -> album.mixWorksPage.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), ids(album.mixWorksAdapter.dataList));
        // Taking back the last like empties both the tab and the manager's list.
        assertEquals(List.of(), ids(RenmeTiaManager.getInstance().getRecentWorks()));
    }

    @Test
    public void searchTabFindsWorksByKeywordAndItsHistoryClears() throws Exception {
        // The tag is "Smile" but the search term is "smile", so the match must ignore case.
        long smiling = submit(null, "{\"tag\":\"Smile\"}");
        submit(null, "{\"tag\":\"frown\"}");
        FaceMixAlbumActivity album = openAlbum();
        search(album, "smile");
        Wait.until(() -> !album.searchAdapter.dataList.isEmpty());
        assertEquals(List.of(smiling), ids(album.searchAdapter.dataList));
        assertEquals(View.VISIBLE, album.searchPage.refreshLayout.getVisibility());
        // The history is written asynchronously, hence the wait before opening a second album.
        Wait.until(() -> RenmeTiaManager.getInstance().getSearchHistory().contains("smile"));

        // the next visit offers the keyword; the clear button asks first, and its confirm empties the history
        FaceMixAlbumActivity again = openAlbum();
        // The keyword is already listed before the search tab is tapped on the new screen.
        assertEquals(List.of("smile"), again.searchPage.historyList.dataList);
        clickTab(again, FaceMixAlbumActivity.PAGE_SEARCH);
        again.searchPage.backButton.performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).leftButton.performClick();
        Wait.until(() -> again.searchPage.historyList.dataList.isEmpty());
        // The manager's history empties along with the list shown.
        assertEquals(List.of(), RenmeTiaManager.getInstance().getSearchHistory());
    }

    @Test
    public void aSearchPageThatFailsToLoadIsAskedForAgainOnTheNextPullUp() throws Exception {
        submit(null, "{\"tag\":\"smile\"}");
        FaceMixAlbumActivity album = openAlbum();
        search(album, "smile");
        Wait.until(() -> !album.searchAdapter.dataList.isEmpty());
        // The page index is recorded after the first page, to compare with its value after the
        // failed load.
        int page = album.pageIndex;

        server.stop();
        // true means a load-more actually began, so the failure below is from that request.
        assertTrue(album.searchPage.refreshLayout.autoLoadMore());
        // the failed page is asked for again next time, and the load-more ends
        Wait.until(() -> album.pageIndex == page && album.searchPage.refreshLayout.getState() == RefreshState.None);
    }

    @Test
    public void aWorkTappedInATabGoesToFaceRecognitionAsThePickedFace() throws Exception {
        submit(null, null);
        // newest first: this one
        long id = submit(null, null);
        FaceMixAlbumActivity album = openAlbum();
        clickTab(album, FaceMixAlbumActivity.PAGE_NEW);
        // the list downloads each work's picture as it shows it
        File picture = new File(RenmeTiaPaths.folderPath + id);
        Wait.until(() -> album.newPage.recyclerView.getChildCount() > 0 && picture.isFile());
        chooseFirst(album.newPage.recyclerView, 0);
        Intent recognition = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        // The recognition screen gets the path of the downloaded file, not the work's url.
        assertEquals(picture.getPath(), recognition.getStringExtra("imagePath"));
    }

    @Test
    public void deleteRemovesTheUsersWorkAndRefusesAnothersWork() throws Exception {
        long theirs = submit("another-device", null);
        long mine = submit(null, null);
        FaceMixAlbumActivity album = openAlbum();
        clickTab(album, FaceMixAlbumActivity.PAGE_NEW);
        Wait.until(() -> album.mixAdapter.dataList.size() == 2 && album.popularAdapter.dataList.size() == 2);

        // newest first: mine
        chooseFirst(album.newPage.recyclerView, 1);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Wait.until(() -> ids(album.mixAdapter.dataList).equals(List.of(theirs)));
        // Deleting a work removes it from the popular list too, not only from the new list.
        assertFalse(ids(album.popularAdapter.dataList).contains(mine));
        assertEquals(app.getString(R.string.works_deleted), lastMessage());
        // The server's own new list no longer holds the deleted work, whichever userId it is asked
        // with.
        assertEquals(List.of(theirs), ids(JSON.parseArray(post("new_list", JSON.parseObject("{}").fluentPut("userId", 1)), FBWork.class)));

        // Now the first row is the other device's work, whose delete the server refuses.
        chooseFirst(album.newPage.recyclerView, 1);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Wait.until(() -> app.getString(R.string.renmetia_delete_fail).equals(lastMessage()));
        // A refused delete leaves the list unchanged.
        assertEquals(List.of(theirs), ids(album.mixAdapter.dataList));
    }
}
