/*
 * Tests the home screen's Recent tab under Robolectric. Projects are made either by driving the
 * real EvviTo or server-editor screens, or by writing a history entry and project file straight
 * through ProjectManager. The tab is then opened through StartApp.run, and a tap is imitated by
 * calling the adapter's select or menu listener. Robolectric only records the screens a tap
 * starts, so each test reads them back from the application's shadow (or Wait.nextStarted) and
 * builds them itself. The app field used throughout is inherited from ServerTest.
 */
package com.calvinia.cartoon.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.dialog.ConfirmDialog;
import app.home.view.HomeProjectsView;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.ToonCategoryManager;
import app.util.StoragePaths;
import app.util.FileUtils;
import host.Pictures;
import host.ServerTest;
import host.StartApp;
import host.Wait;

@RunWith(RobolectricTestRunner.class)
public class RecentProjectsTest extends ServerTest {
    @Before
    public void clearHistory() {
        // the storage paths are fixed once per run: clear the history an earlier test left there
        FileUtils.delete(new File(StoragePaths.getBaseDir()));
        // Both project-id files are removed as well as the base directory, so neither the lists
        // nor the project files survive from an earlier test.
        new File(StoragePaths.projectIdsPath).delete();
        new File(StoragePaths.internalProjectIdsPath).delete();
        // Dropping the singleton makes the next getInstance build a new manager, so no history
        // read before the delete stays in memory.
        ProjectManager.instance = null;
    }

    Intent nextStarted() {
        // Pops the oldest intent the application shadow recorded, or returns null when nothing was
        // started. A read therefore consumes that intent, and later reads see only newer starts.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    HomeProjectsView recentPage() throws Exception {
        // StartApp.run returns the screens it went through, and the last one is taken as the home.
        // The cast fails if the launch ended anywhere else.
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        home.bottomBar.recentTab.performClick();
        // Checks that the tab switch really showed the projects page before any test uses its
        // adapter.
        assertEquals(View.VISIBLE, home.projectsPage.getVisibility());
        return home.projectsPage;
    }

    /** A server-template project as the app stores one: its history entry and its project file. */
    static HistoryProject saveServerProject(long id, int templateId, int pro) throws Exception {
        HistoryProject history = new HistoryProject(1, id);
        history.templateId = templateId;
        history.pro = pro;
        // The history entry and the project are saved as two separate calls on the manager, keyed
        // by the same id.
        ProjectManager.getInstance().saveHistoryProject(history, true);
        ProjectManager.getInstance().saveProject(new ProjectServer(id));
        // The write is not done when the calls return. Waiting for the id's info file keeps the
        // Recent tab from opening before the entry is on disk.
        Wait.until(() -> new File(HistoryProject.getInfoPath(id)).isFile());
        return history;
    }

    static void tap(HomeProjectsView page, int position) {
        // Passes the same position and entry pair a row tap gives the select listener. The
        // position indexes getDataList, so it must be below getItemCount.
        page.adapter.onSelectListener.onItemClick(position, page.adapter.getDataList().get(position));
    }

    @Test
    public void evviToProjectSavedByTheAppReopensFromTheRecentTab() throws Exception {
        // make a project the way a user does: EvviTo mix, adjust, done
        EvviToMainActivity main = Robolectric.buildActivity(EvviToMainActivity.class).setup().get();
        Wait.until(() -> !main.isLoading());
        // The photos are chosen by calling each album dialog's callback directly, as a pick in the
        // dialog does.
        main.binding.cvRealFace.performClick();
        EvviToPhoto real = null;
        for (EvviToPhoto photo : main.photoItems) {
            // Takes the first photo not marked isProB. If every photo were marked, real would stay
            // null when handed to onSelect.
            if (!photo.isProB()) {
                real = photo;
                break;
            }
        }
        main.realAlbumDialog.callback.onSelect(real);
        main.binding.cvModelFace.performClick();
        main.modelAlbumDialog.callback.onSelect(main.modelPhotoItems.get(0));
        main.binding.rlMix.performClick();
        // The upload screen is built from the intent the mix button started, and it goes on to
        // start the adjust screen that Wait.nextStarted returns.
        Robolectric.buildActivity(EvviToUploadActivity.class, nextStarted()).setup();
        Intent adjust = Wait.nextStarted();
        EvviToAdjustActivity adjustScreen = Robolectric.buildActivity(EvviToAdjustActivity.class, adjust).setup().get();
        adjustScreen.findViewById(com.calvinia.cartoon.R.id.iv_done).performClick();
        // The done button starts another screen. Draining it here leaves the reopen intent as the
        // next one queued after the later tap.
        Wait.nextStarted();

        HomeProjectsView page = recentPage();
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(View.GONE, page.binding.emptyLayout.getVisibility());
        tap(page, 0);
        Intent reopen = Wait.nextStarted();
        assertEquals(EvviToAdjustActivity.class.getName(), reopen.getComponent().getClassName());
        // The reopen carries isFromHistory true, which a freshly made project's intent is not
        // asserted to have.
        assertTrue(reopen.getBooleanExtra("isFromHistory", false));
        EvviToAdjustActivity reopened = Robolectric.buildActivity(EvviToAdjustActivity.class, reopen).setup().get();
        assertFalse(reopened.isFinishing());
        // Equal taskModel ids show the reopened screen loaded the project saved above, not a new
        // one.
        assertEquals(adjustScreen.taskModel.id, reopened.taskModel.id);
    }

    @Test
    public void serverEditorProjectReopensFromTheRecentTab() throws Exception {
        // make a project the way a user does: the home's server tile 1001, a face uploaded, the editor
        SelectedTemplate.instance.select(ToonCategoryManager.getInstance().getItemById(1001));
        String face = Pictures.portrait("recent_face.jpg").getAbsolutePath();
        EditServerUploadActivity upload = Robolectric.buildActivity(EditServerUploadActivity.class,
                new Intent(app, EditServerUploadActivity.class).putExtra("sourcePath", face).putExtra("imagePath", face)).setup().get();
        Intent edit = Wait.nextStarted();
        // Whether the purchase guide comes first depends on the unlock state at this point. The
        // test handles both orders.
        if (PurchaseGuideActivity.class.getName().equals(edit.getComponent().getClassName())) {
            // a user who has not unlocked closes the purchase guide first
            Shadows.shadowOf(upload).receiveResult(edit, Activity.RESULT_CANCELED, null);
            edit = Wait.nextStarted();
        }
        assertEquals(EditServerActivity.class.getName(), edit.getComponent().getClassName());
        Robolectric.buildActivity(EditServerActivity.class, edit).setup();

        // Clearing the selection means the 1001 checked after the tap can only have been set by
        // reopening the saved project.
        SelectedTemplate.instance.clear();
        HomeProjectsView page = recentPage();
        assertEquals(1, page.adapter.getItemCount());
        tap(page, 0);
        Intent reopen = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(1001, SelectedTemplate.instance.homeToonItem.id);
        EditServerActivity reopened = Robolectric.buildActivity(EditServerActivity.class, reopen).setup().get();
        assertFalse(reopened.isFinishing());
    }

    @Test
    public void proProjectGoesToPurchaseUnlessItsTemplateTurnedFree() throws Exception {
        // Project 11 is saved first, with template 1002 and pro 1.
        saveServerProject(11, 1002, 1);  // template 1002 is pro
        saveServerProject(12, 1001, 1);  // saved as pro, but template 1001 is free now
        HomeProjectsView page = recentPage();
        List<HistoryProject> shown = page.adapter.getDataList();
        // The entry saved last is listed first, so 12 is at position 0 and 11 at position 1.
        assertEquals(12, shown.get(0).id);

        tap(page, 1);
        // Plain nextStarted is enough here because the tap starts the purchase page at once, with
        // no waiting.
        Intent purchase = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase intent carries sourceFromType 20, and 0 would mean the extra was missing.
        assertEquals(20, purchase.getIntExtra("sourceFromType", 0));

        tap(page, 0);
        // Opening the free project is not immediate, so this start is waited for.
        Intent open = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isFromHistory", false));
        // The editor gets the tapped entry itself as its historyProject extra.
        assertEquals(12, ((HistoryProject) open.getSerializableExtra("historyProject")).id);
    }

    @Test
    public void twoProjectsSavedWhileTheSaveThreadIsBusyBothShowInTheRecentTab() throws Exception {
        ProjectManager manager = ProjectManager.getInstance();
        // The manager's save handler is created up front so a blocking task can be queued on it
        // before any save.
        manager.initHandler();
        // the save thread is still writing an earlier project while these two are saved
        CountDownLatch busy = new CountDownLatch(1);
        // This task holds the save thread on the latch. Both saves below queue behind it, which
        // imitates an earlier write still running.
        manager.handler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        for (long id = 31; id <= 32; id++) {
            HistoryProject history = new HistoryProject(1, id);
            history.templateId = 1001;
            manager.saveHistoryProject(history, true);
            manager.saveProject(new ProjectServer(id));
        }
        // Releasing the latch lets the two queued saves run.
        busy.countDown();
        Wait.until(() -> new File(HistoryProject.getInfoPath(31)).isFile() && new File(HistoryProject.getInfoPath(32)).isFile());

        HomeProjectsView page = recentPage();
        assertEquals(2, page.adapter.getItemCount());
        // Both entries survived the queueing, and the later id 32 is listed first.
        assertEquals(32, page.adapter.getDataList().get(0).id);
    }

    @Test
    public void deleteFromTheItemMenuRemovesTheProject() throws Exception {
        saveServerProject(21, 1001, 0);
        HomeProjectsView page = recentPage();
        assertEquals(1, page.adapter.getItemCount());

        // The menu listener opens the item menu as an AlertDialog list, and item 3 there is the
        // entry this test deletes with.
        page.adapter.onMenuListener.onCallback(page.adapter.getDataList().get(0));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(menu).clickOnItem(3);
        ConfirmDialog confirm = (ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The right button of the ConfirmDialog is the one that confirms the delete.
        confirm.rightButton.performClick();

        // the page's "deleting" and "loading" notes take a second each
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.binding.emptyLayout.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
        // The info file's parent folder is the project's own folder, and it has to be gone from
        // disk.
        Wait.until(() -> !new File(HistoryProject.getInfoPath(21)).getParentFile().exists());
        // A new manager reads history from disk, so a count of 0 shows the entry was removed there
        // and not only from the page.
        ProjectManager.instance = null;
        assertEquals(0, ProjectManager.getInstance().getHistoryCount());
    }

    @Test
    public void settingsButtonOpensSettingsAndBackReturnsHome() throws Exception {
        HomeProjectsView page = recentPage();
        // The page's more icon starts the settings screen.
        page.binding.moreIcon.performClick();
        Intent settings = nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        screen.views.backImage.performClick();
        // Settings' back image finishes that screen, which returns to the home under it.
        assertTrue(screen.isFinishing());
    }
}
