/*
 * Contract for an ad unit driven by the host activity: it forwards lifecycle events, starts
 * fetching through Load, and sets and reports visibility and alignment.
 */
package ixdanor.SnowmanSki;

public interface IAndroidGenericAd
{
    ///signal that application was resumed
    void OnResume();

    ///signal that application was paused
    void OnPause();

    ///signal to start ad fetching procedure
    void Load();

    ///set visible state as requested
    void SetVisible(boolean visibility);

    ///assign alignament
    void SetAlignament(int alignamentConstant);

    ///returns the last visibility set state
    boolean IsVisible();

    ///returns if already loaded
    boolean IsLoaded();

    ///actvity lifecycle methods
    void OnStart();
    void OnStop();
    void OnDestroy();
}
