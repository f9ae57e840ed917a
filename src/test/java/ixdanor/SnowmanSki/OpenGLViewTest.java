/*
 * Runs the game activity under Robolectric and checks what reaches its GameEngine: lifecycle
 * events, surface size, Back, a billing result, saved state and the sound table. Each test starts
 * from Launch.game() and reads the engine through activity.mView.Engine. The lifecycle test puts a
 * recorder in ads[0], so one list shows whether the ad or the engine heard each event first.
 */
package ixdanor.SnowmanSki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game view hands the activity's events to the game engine. */
@RunWith(RobolectricTestRunner.class)
public class OpenGLViewTest
{
    /** An ad slot that notes what the engine had been told when the activity reached the slot. */
    static IAndroidGenericAd recorder(final GameEngine engine, final List<String> seen)
    {
        // Each entry pairs the callback with the engine's flag at that moment: a flag that has
        // already changed means the engine was told first, and an unchanged one means the ad was.
        return new IAndroidGenericAd() {
            public void OnResume() { seen.add("resume:" + engine.Running); }
            public void OnPause() { seen.add("pause:" + engine.Running); }
            public void OnStart() { seen.add("start:" + engine.Stopped); }
            public void OnStop() { seen.add("stop:" + engine.Stopped); }
            public void OnDestroy() { seen.add("destroy:" + engine.Destroyed); }
            public void Load() { }
            public void SetVisible(boolean visibility) { }
            public void SetAlignament(int alignamentConstant) { }
            public boolean IsVisible() { return false; }
            public boolean IsLoaded() { return false; }
        };
    }

    @Test
    public void lifecycleEventsReachTheEngineInTheActivitysOrder()
    {
        ActivityController<MainActivity> controller = Launch.game();
        MainActivity activity = controller.get();
        GameEngine engine = activity.mView.Engine;
        assertTrue(engine.Running);
        List<String> seen = new ArrayList<String>();
        // The recorder goes in after launch, so only the events driven below are recorded, not the
        // launch's own callbacks.
        activity.ads[0] = recorder(engine, seen);

        controller.pause().stop();
        assertTrue(engine.Stopped);
        controller.restart();
        assertFalse(engine.Stopped);
        controller.resume().pause().stop().destroy();
        // pause:true, resume:false and destroy:false mean the ad hears those events before the
        // engine, while stop:true and start:false mean the engine hears stop and start first.
        assertEquals(Arrays.asList("pause:true", "stop:true", "start:false", "resume:false", "pause:true",
                "stop:true", "destroy:false"), seen);
        assertTrue(engine.Destroyed);
        assertFalse(engine.Running);
    }

    @Test
    public void surfaceBackPurchasesAndSavedStateReachTheEngine()
    {
        ActivityController<MainActivity> controller = Launch.game();
        MainActivity activity = controller.get();
        GameEngine engine = activity.mView.Engine;

        // The GL argument is null here, so only the two sizes are expected to reach the engine.
        activity.mView.onSurfaceChanged(null, 480, 800);
        assertEquals(480, engine.Width);
        assertEquals(800, engine.Height);

        activity.onBackPressed();
        assertEquals(1, engine.BackPresses);
        // The engine only counts Back, so the activity is expected to stay open.
        assertFalse(activity.isFinishing());

        // no store: billing never connected
        shadowOf(activity).callOnActivityResult(13579246, Activity.RESULT_OK, null);
        // With billing never connected, the result still reaches the engine as one entry with no
        // product name and error code 1.
        assertEquals(Arrays.asList(":1"), engine.Purchases);

        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // These keys are the ones GameEngine.OnSaveState writes.
        assertEquals(1, state.getInt("engine.backPresses"));
        assertEquals(Arrays.asList(":1"), state.getStringArrayList("engine.purchases"));
    }

    @Test
    public void sevenSoundsAreLoadedAndOnlySound5Loops()
    {
        GSound[] sounds = Launch.game().get().Sounds;
        assertEquals(7, sounds.length);
        for (int i = 0; i < sounds.length; i++) {
            assertTrue(sounds[i].SoundId > 0);
            assertEquals(i == 5, sounds[i].Loops);
        }
    }
}
