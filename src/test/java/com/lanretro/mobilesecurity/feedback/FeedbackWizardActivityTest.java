package com.lanretro.mobilesecurity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanretro.mobilesecurity.AppServices;
import com.reliancejio.mobilesecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Feedback the user asks for from the drawer (requestFeedbackNow): the wizard opens on the app
 * store's rating step for a user who is not signed in; rating opens the app's store page, and the
 * wizard is not offered again after that; declining leaves it to be asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWizardActivityTest {

    @Before
    public void setUp() throws Exception {
        // the services are a singleton that an earlier test's application may hold
        Field field = AppServices.class.getDeclaredField("feedbackHelper");
        field.setAccessible(true);
        field.set(AppServices.getInstance(), null);
    }

    private FeedbackWizardActivity openWizard(Application app) {
        AppServices.getInstance().getFeedback(app).requestFeedbackNow();
        Intent wizard = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackWizardActivity.class.getName(), wizard.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackWizardActivity.class, wizard).setup().get();
    }

    @Test
    public void ratingOpensTheStorePageAndEndsTheAsking() {
        Application app = RuntimeEnvironment.getApplication();
        FeedbackWizardActivity wizard = openWizard(app);

        wizard.findViewById(R.id.btn_rate_us_now).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://market.android.com/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(wizard.isFinishing());
        assertEquals(FeedbackStateMachine.STOP_ASK_FEEDBACK,
                AppServices.getInstance().getFeedback(app).getStateFor(FeedbackStateMachine.MANUAL));
    }

    @Test
    public void decliningLeavesTheFeedbackToBeAskedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        FeedbackWizardActivity wizard = openWizard(app);

        wizard.findViewById(R.id.btn_no_thanks).performClick();

        assertTrue(wizard.isFinishing());
        assertEquals(FeedbackStateMachine.READY_TO_ASK_FEEDBACK,
                AppServices.getInstance().getFeedback(app).getStateFor(FeedbackStateMachine.MANUAL));
    }
}
