/*
 * Sends a generated photo through the personality upload screen against a local StubServer and
 * checks the composed result. The test writes a 240 by 320 yellow-to-blue gradient as a JPEG in
 * the cache and starts EditPersonalityUploadActivity with its path. It waits for
 * PersonalityResultActivity to be started. It then compares pixels of the picture the server
 * returned (the upload screen's photoPath) with the result image, and the result's corner with the
 * colour of the chosen type.
 */
package com.calvinia.cartoon.feature.personality;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import app.personality.PhotoCallback;
import app.personality.PersonalityState;
import host.Pictures;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalityUploadActivityTest {
    StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePhotoGoesThroughTheServerToTheResultOfTheType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // A diagonal gradient makes every part of the photo a different colour, so a misplaced
        // picture shows up in the pixel checks.
        paint.setShader(new LinearGradient(0, 0, 240, 320, Color.YELLOW, Color.BLUE, Shader.TileMode.CLAMP));
        new Canvas(picture).drawRect(0, 0, 240, 320, paint);
        File file = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90, the format an album photo would usually have.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent upload = new Intent(app, EditPersonalityUploadActivity.class).putExtra("imagePath", file.getPath());
        EditPersonalityUploadActivity uploading = Robolectric.buildActivity(EditPersonalityUploadActivity.class, upload).setup().get();
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda, which cannot assign a local. The
        // poll stops at the first started screen.
        Wait.until(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PersonalityResultActivity.class.getName(), next[0].getComponent().getClassName());

        // the server's picture, centred 432 px wide from 12% down, stands on the type's colour,
        // which fills where no background was had
        Bitmap server = BitmapFactory.decodeFile(uploading.photoPath);
        Bitmap result = BitmapFactory.decodeFile(next[0].getStringExtra("resultImagePath"));
        // The server picture's centre pixel must appear at (360, 418) of the result, inside the
        // placed picture.
        Pictures.assertSameColour(server.getPixel(server.getWidth() / 2, server.getHeight() / 2), result.getPixel(360, 418));
        // Pixel (20, 20) lies outside the placed picture and must show the type colour at
        // PersonalityState's typeIndex.
        Pictures.assertSameColour(PhotoCallback.TYPE_COLORS[PersonalityState.getInstance().typeIndex], result.getPixel(20, 20));
        // Building the result screen from the same intent checks it opens with these extras.
        Robolectric.buildActivity(PersonalityResultActivity.class, next[0]).setup();
    }
}
