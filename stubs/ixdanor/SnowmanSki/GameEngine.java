package ixdanor.SnowmanSki;

import android.opengl.GLES20;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the game's native engine, which is not part of this project. It keeps what the
 * view tells it so that a run can read it back, and draws one plain clear colour each frame.
 */
public class GameEngine
{
    public boolean Running, Stopped, Destroyed;
    public int Width, Height, BackPresses;
    /** each purchase reported, as "name:errorCode" */
    public final ArrayList<String> Purchases = new ArrayList<String>();

    public void OnSurfaceCreated()
    { GLES20.glClearColor(0.55f, 0.75f, 0.95f, 1f); }

    public void OnSurfaceChanged(int width, int height)
    { Width = width; Height = height; GLES20.glViewport(0, 0, width, height); }

    public void OnDrawFrame()
    { GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); }

    public void OnStart()
    { Stopped = false; }

    public void OnRestart()
    { Stopped = false; }

    public void OnResume()
    { Running = true; }

    public void OnPause()
    { Running = false; }

    public void OnStop()
    { Stopped = true; }

    public void OnDestroy()
    { Running = false; Destroyed = true; }

    public void OnSaveState(Bundle outState)
    {
        outState.putInt("engine.backPresses", BackPresses);
        outState.putStringArrayList("engine.purchases", new ArrayList<String>(Purchases));
    }

    /** The game decides what Back does; this stand-in only counts it. */
    public void OnBackPressed()
    { BackPresses++; }

    public void OnBillingTransaction(String productName, int errorCode)
    { Purchases.add(productName + ":" + errorCode); }
}
