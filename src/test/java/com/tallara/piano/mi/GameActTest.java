/*
 * Checks the app's start. The Application is a GameApp and registers itself as the current app,
 * and the activity's content view begins with a FrameLayout. The restored flag is false on a first
 * start and true once recreate() rebuilds the activity from its saved state.
 */
package com.tallara.piano.mi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pdragon.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActTest {
    @Test
    public void gameActOpensOnTheEngineViewAndTellsARestoredStart() {
        ActivityController<GameAct> controller = Robolectric.buildActivity(GameAct.class).setup();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertSame(RuntimeEnvironment.getApplication(), UserApp.curApp());
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertFalse(UserApp.curApp().isRestored());

        // recreate() destroys the activity and builds a new one with its saved state, so the
        // callback sees a non-null bundle.
        controller.recreate();
        assertTrue(UserApp.curApp().isRestored());
    }
}
