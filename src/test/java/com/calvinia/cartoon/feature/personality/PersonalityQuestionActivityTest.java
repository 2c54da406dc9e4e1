/*
 * Drives the personality quiz screen under Robolectric. answerAll builds a fresh
 * PersonalityQuestionActivity, waits for its options to get click listeners, then clicks one
 * option repeatedly until the screen starts the album guide. It returns PersonalityData's
 * resultType, which one test compares between all-first and all-second answers. The other test
 * checks that the skip button leads to the same album guide.
 */
package com.calvinia.cartoon.feature.personality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.personality.PersonalityData;

@RunWith(RobolectricTestRunner.class)
public class PersonalityQuestionActivityTest {

    /** Answers every question with the same option and returns the type the test ends on. */
    static int answerAll(boolean first) throws Exception {
        PersonalityQuestionActivity page = Robolectric.buildActivity(PersonalityQuestionActivity.class).setup().get();
        // Listeners appear only once the questions are loaded. The loop polls up to 100 times
        // every 50 ms, about 5 seconds, idling the main looper each time.
        for (int i = 0; i < 100 && !page.binding.firstOption.hasOnClickListeners(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = null;
        // Up to 50 clicks, one per question, stopping at the first started screen.
        for (int i = 0; i < 50 && next == null; i++) {
            (first ? page.binding.firstOption : page.binding.secondOption).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(page).getNextStartedActivity();
        }
        assertEquals(PersonalityToAlbumActivity.class.getName(), next.getComponent().getClassName());
        // The result type is read from the PersonalityData singleton, so it must be read before
        // the next quiz overwrites it.
        return PersonalityData.getInstance().resultType;
    }

    @Test
    public void theResultFollowsTheAnswers() throws Exception {
        // Both quizzes run in one test, and each result is read as its own call returns, before
        // the second run overwrites it.
        assertNotEquals(answerAll(true), answerAll(false));
    }

    @Test
    public void skipGoesStraightToTheAlbumGuide() throws Exception {
        PersonalityQuestionActivity page = Robolectric.buildActivity(PersonalityQuestionActivity.class).setup().get();
        // Skip waits for its listener the same way, up to about 5 seconds.
        for (int i = 0; i < 100 && !page.binding.skipButton.hasOnClickListeners(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        page.binding.skipButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalityToAlbumActivity.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
