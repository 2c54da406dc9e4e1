/*
 * Drives the album, face recognition, celebs detail and upload activities under Robolectric. A
 * StubServer serves src/main/assets, the media store is replaced by MediaStoreWith, and photos are
 * drawn as JPEG files in the app cache. Each test first selects a template the way a home tile
 * does. It then builds each activity from the intent the one before it started, using Wait to let
 * background work finish. Taps are made by laying out the grid and clicking the holder views
 * directly.
 */
package com.calvinia.cartoon.feature.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.view.CelebsListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.manager.SelectedTemplate;
import host.Pictures;
import host.Wait;
import stub.server.StubServer;

/**
 * Album and face recognition: a photo of the media store picked in the album goes through face
 * recognition to the upload screen of the selected template's type; an empty album and a picture
 * without a face take their own paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumToUploadTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() {
        // The server is started on port 0, and the cartoon.server system property is then set to
        // the port it reports.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        // Grants storage read and write so the album's permission checks pass.
        Shadows.shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops the server so that each test starts its own.
        server.stop();
    }

    /** A picture with detail (a gradient with a round shape in the middle), or a plain one. */
    File picture(String name, boolean detail) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[600 * 800];
        // With detail, pixels inside radius 150 of the centre (300, 400) get 0xE0B090, and the
        // rest get a gradient: red grows with x, green with y, and blue stays at 0x40. So (0, 0)
        // is 0x000040 and (599, 799) is 0xFEFE40; without detail every pixel is 0x6688AA.
        for (int y = 0; y < 800; y++) {
            for (int x = 0; x < 600; x++) {
                int dx = x - 300;
                int dy = y - 400;
                boolean face = dx * dx + dy * dy < 150 * 150;
                pixels[y * 600 + x] = !detail ? 0xFF6688AA
                        : face ? 0xFFE0B090 : 0xFF000000 | ((x * 255 / 600) << 16) | ((y * 255 / 800) << 8) | 0x40;
            }
        }
        bitmap.setPixels(pixels, 0, 600, 0, 0, 600, 800);
        File dir = new File(app.getCacheDir(), "photos");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, hence the tolerance in assertColour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The device's media store, holding the pictures of the test. */
    public static class MediaStoreWith extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; mediaStoreHolds sets
         * this before registering it.
         */
        static File[] files = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE});
            int id = 1;
            for (File f : files) {
                // Ids count up from 1 in the order given; every row has the same fixed timestamp
                // for both dates and the type image/jpeg.
                cursor.addRow(new Object[]{id++, f.getAbsolutePath(), f.getName(), f.length(), "1700000000",
                        "1700000000", "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void mediaStoreHolds(File... files) {
        MediaStoreWith.files = files;
        // Registers the provider under the media store authority, so the album's media store
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreWith.class, MediaStore.AUTHORITY);
    }

    /** What a home tile does for a template of this id and type. */
    static void homeTileSelects(int id, int type) {
        HomeToonItem item = new HomeToonItem();
        item.id = id;
        item.type = type;
        // Selects a HomeToonItem that carries only an id and a type, as the template the album and
        // recognition work for.
        SelectedTemplate.instance.select(item);
    }

    /**
     * Reads the next started activity at once, without waiting; null when none was started.
     */
    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    AlbumActivity openAlbum() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The album fills fileItems asynchronously, so the grid is read only after it is set.
        Wait.until(() -> album.fileItems != null);
        return album;
    }

    static int cellOf(AlbumActivity album, File file) {
        for (int i = 0; i < album.photoAdapter.getItemCount(); i++) {
            // Only FileItem entries are matched by path and other cell types are skipped; -1 means
            // the file is not listed yet.
            Object item = album.photoAdapter.dataList.get(i);
            if (item instanceof FileItem && file.getAbsolutePath().equals(((FileItem) item).getFilePath())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the grid cell that shows this file. */
    static void tapPhoto(AlbumActivity album, File file) throws Exception {
        // Waits until the file shows up in the adapter, then taps its position.
        Wait.until(() -> cellOf(album, file) >= 0);
        tapCell(album.binding.photoRecyclerView, cellOf(album, file));
    }

    /** Lays the grid out as a phone screen would; the holder at this adapter position. */
    static RecyclerView.ViewHolder shown(RecyclerView grid, int position) {
        // An exact 1080 by 1600 measure and layout make the grid create holders for the cells on
        // screen; a position outside that area has no holder and fails the assertion.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("the cell is shown", holder);
        return holder;
    }

    static void tapCell(RecyclerView grid, int position) {
        shown(grid, position).itemView.performClick();
    }

    /** Taps this keyword in the celebs panel that the grid shows (mode 1). */
    public static void tapKeyword(RecyclerView grid, String keyword) {
        // The panel holder sits at position 0; every keyword view whose text matches is clicked,
        // not just the first one.
        ViewGroup keywords = ((AlbumPhotoAdapter.CelebsHolder) shown(grid, 0)).keywordsView;
        for (int i = 0; i < keywords.getChildCount(); i++) {
            if (keyword.contentEquals(((TextView) keywords.getChildAt(i)).getText())) {
                keywords.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void photoWithAFaceGoesThroughRecognitionToTheServerTemplatesUploadScreen() throws Exception {
        File photo = picture("portrait.jpg", true);
        mediaStoreHolds(photo);
        // Template 1001 of type 1 leads from recognition to EditServerUploadActivity.
        homeTileSelects(1001, 1);

        AlbumActivity album = openAlbum();
        tapPhoto(album, photo);
        Intent recognition = Wait.nextStarted();
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());

        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, recognition).setup().get();
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        // The drawn circle is the single face expected.
        assertEquals(1, faces.faces.size());
        faces.binding.btnNext.performClick();

        Intent upload = Wait.nextStarted();
        assertEquals(EditServerUploadActivity.class.getName(), upload.getComponent().getClassName());
        Bitmap face = BitmapFactory.decodeFile(upload.getStringExtra("imagePath"));
        assertNotNull(face);
        // The face crop is 512 pixels wide, and its centre at (256, 256) must still be the
        // circle's colour.
        assertEquals(512, face.getWidth());
        assertColour(0xE0B090, face.getPixel(256, 256));
        // The upload screen also receives the path of an existing source file.
        assertTrue(new File(upload.getStringExtra("sourcePath")).isFile());
    }

    /** Each channel within 12 of the expected colour (JPEG moves them a little). */
    static void assertColour(int expected, int actual) {
        Pictures.assertSameColour(expected, actual, 13);
    }

    /** Face recognition opened with this intent finds one face in its picture. */
    static void findsOneFace(Intent recognition) throws Exception {
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, recognition).setup().get();
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        assertEquals(1, faces.faces.size());
    }

    @Test
    public void theDemoPictureIsDownloadedAndGoesToFaceRecognition() throws Exception {
        // An empty store leaves only the two fixed cells, and position 1 is the demo picture,
        // which must lead to recognition.
        mediaStoreHolds();
        homeTileSelects(1001, 1);
        AlbumActivity album = openAlbum();
        tapCell(album.binding.photoRecyclerView, 1);
        findsOneFace(Wait.nextStarted());
    }

    @Test
    public void aCelebsKeywordListsItsCelebsWhoseDetailGoesToFaceRecognition() throws Exception {
        AlbumActivity album = openSingerCelebs();
        assertTrue(album.binding.celebsTab.isSelected());
        // With Singer chosen the grid holds three items, and position 1 must open a celeb's detail
        // screen.
        assertEquals(3, album.photoAdapter.getItemCount());

        tapCell(album.binding.photoRecyclerView, 1);
        Intent detail = Wait.nextStarted();
        assertEquals(CelebsDetailActivity.class.getName(), detail.getComponent().getClassName());
        CelebsDetailActivity celeb = Robolectric.buildActivity(CelebsDetailActivity.class, detail).setup().get();
        // Using the celeb starts recognition with that celeb's picture as imagePath.
        celeb.binding.btnUse.performClick();
        Intent recognition = Wait.nextStarted();
        // singer_1's picture: a violet ground
        Bitmap photo = BitmapFactory.decodeFile(recognition.getStringExtra("imagePath"));
        assertColour(0x8E44AD, photo.getPixel(2, 2));
        findsOneFace(recognition);
    }

    AlbumActivity openSingerCelebs() throws Exception {
        // Opens the album on an empty store and reaches the Singer list through the celebs tab.
        mediaStoreHolds();
        homeTileSelects(1001, 1);
        AlbumActivity album = openAlbum();
        album.binding.celebsTab.performClick();
        // Each tap changes the adapter mode asynchronously: first to the keyword panel, then to
        // the header list of the chosen keyword.
        Wait.until(() -> album.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL);
        tapKeyword(album.binding.photoRecyclerView, "Singer");
        Wait.until(() -> album.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER);
        return album;
    }

    @Test
    public void aKeywordTappedInTheKeywordBarIsHighlightedAtOnce() throws Exception {
        AlbumActivity album = openSingerCelebs();

        CelebsListView bar = album.binding.celebsList;
        // Picks whichever of the first two keyword views is not Singer, so the tap must move the
        // highlight.
        int other = "Singer".contentEquals(((TextView) bar.getChildAt(0)).getText()) ? 1 : 0;
        bar.getChildAt(other).performClick();
        // No wait here: the tapped keyword must show the highlight colour as soon as the click
        // returns.
        assertEquals(0xFF646FFF, ((TextView) bar.getChildAt(other)).getCurrentTextColor());
    }

    @Test
    public void doubleTemplateFaceIsCroppedAtOnceAndHandedBackThroughTheAlbum() throws Exception {
        File photo = picture("pair.jpg", true);
        mediaStoreHolds(photo);
        // Template 7001 of type 7 makes recognition crop the face and finish on its own.
        homeTileSelects(7001, 7);
        AlbumActivity album = openAlbum();
        tapPhoto(album, photo);
        Intent recognition = Wait.nextStarted();

        // no "next" to press: the single face goes straight on
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, recognition).setup().get();
        Wait.until(faces::isFinishing);
        Intent data = Shadows.shadowOf(faces).getResultIntent();
        // Result code 0, the value of Activity.RESULT_CANCELED, still carries a decodable image
        // path.
        assertEquals(0, Shadows.shadowOf(faces).getResultCode());
        assertNotNull(BitmapFactory.decodeFile(data.getStringExtra("imagePath")));

        // Hands the result back to the album, which must finish and pass the same image path on.
        Shadows.shadowOf(album).receiveResult(recognition, Shadows.shadowOf(faces).getResultCode(), data);
        assertTrue(album.isFinishing());
        assertEquals(data.getStringExtra("imagePath"), Shadows.shadowOf(album).getResultIntent().getStringExtra("imagePath"));
    }

    @Test
    public void pictureWithoutAFaceOffersReselectWhichReturnsToTheAlbum() throws Exception {
        // The plain picture is not put in the media store; recognition is opened on it directly.
        File plain = picture("wall.jpg", false);
        homeTileSelects(1001, 1);
        Intent intent = new Intent(app, FaceRecognitionActivity.class).putExtra("imagePath", plain.getAbsolutePath());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();

        // Polls detectState until it becomes 1; after that the no-face layout must show and the
        // panel must not.
        Wait.until(() -> faces.detectState == 1);
        assertEquals(View.VISIBLE, faces.binding.noFaceLayout.getVisibility());
        assertTrue(faces.binding.layoutPanel.getVisibility() != View.VISIBLE);
        faces.binding.noFaceButton.performClick();
        assertTrue(faces.isFinishing());
        // Reselect only finishes recognition and starts no new activity.
        assertEquals(null, nextStarted());
    }

    @Test
    public void aPictureThatCannotBeOpenedIsToldAndClosed() throws Exception {
        // the picked photo is gone from the device by the time recognition reads it
        File gone = new File(app.getCacheDir(), "gone.jpg");
        homeTileSelects(1001, 1);
        Intent intent = new Intent(app, FaceRecognitionActivity.class).putExtra("imagePath", gone.getAbsolutePath());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();

        // Both the finish and the toast must have happened, and the toast shows the string
        // posture_recognition_no_face.
        Wait.until(() -> faces.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(com.calvinia.cartoon.R.string.posture_recognition_no_face), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAlbumShowsItsEmptyViewWithOnlyTheCameraAndDemoTiles() throws Exception {
        mediaStoreHolds();
        homeTileSelects(1001, 1);

        AlbumActivity album = openAlbum();
        Wait.until(() -> album.binding.emptyView.getVisibility() == View.VISIBLE);
        // With no photos, two cells remain: the camera tile and the demo tile.
        assertEquals(2, album.photoAdapter.getItemCount());
    }
}
