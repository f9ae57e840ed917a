/*
 * A GL view that acts as its own renderer and passes each GL callback and each activity event to
 * its GameEngine. The GL callbacks run on the view's render thread, and the activity events run on
 * the caller's thread.
 */
package ixdanor.SnowmanSki;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. It hands the surface, each frame and every event of the activity to the
 * game engine.
 */
public class OpenGLView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    final GameEngine Engine = new GameEngine();

    public OpenGLView(Context context)
    {
        super(context);
        // Must come before setRenderer, as GLSurfaceView requires; it asks for an OpenGL ES 2
        // context.
        setEGLContextClientVersion(2);
        setRenderer(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    { Engine.OnSurfaceCreated(); }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    { Engine.OnSurfaceChanged(width, height); }

    @Override
    public void onDrawFrame(GL10 gl)
    { Engine.OnDrawFrame(); }

    public void OnSystemEventStart()
    { Engine.OnStart(); }

    public void OnSystemEventRestart()
    { Engine.OnRestart(); }

    public void OnSystemEventResume()
    {
        // The render thread restarts before the engine hears of the resume, and on pause the
        // engine is told before the thread stops, so both times the engine sees a running
        // renderer.
        onResume();
        Engine.OnResume();
    }

    public void OnSystemEventPause()
    {
        Engine.OnPause();
        onPause();
    }

    public void OnSystemEventStop()
    { Engine.OnStop(); }

    public void OnSystemEventDestroy()
    { Engine.OnDestroy(); }

    public void OnSystemEventSaveState(Bundle outState)
    { Engine.OnSaveState(outState); }

    public void OnBackPressed()
    { Engine.OnBackPressed(); }

    /**
     * Only the purchase's name and error code reach the engine.
     */
    public void OnNotifyAboutBillingTransaction(GooglePlayBilling.PurchaseInfo info)
    { Engine.OnBillingTransaction(info.Name, info.ErrorCode); }
}
