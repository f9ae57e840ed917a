/*
 * Runs the game as one portrait, full-screen activity. onCreate sets window flags and picks a
 * language index, then loads sounds and wraps an OpenGLView in a RelativeLayout. After that it
 * sets up five ad objects, then billing, then the play-services helper, in that order. Most
 * lifecycle callbacks are passed on to the view, to every entry of ads and, when non-null, to
 * gplay and Billing. Several runtime strings are built one character at a time before they go to
 * SDK and helper calls. SendEmail, Share, SendSMS and OpenBrowser split one packed string on a
 * delimiter, catch exceptions and return false when parsing or launching fails.
 */
package ixdanor.SnowmanSki;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class MainActivity extends Activity {
    /**
     * Game view created in onCreate; every lifecycle override after onCreate calls it without a
     * null check, so it must exist before any of them run.
     */
    OpenGLView mView;
    /**
     * Index into the CodesLangs table of UpdateLanguage; it stays 17 when the device language
     * matches no entry.
     */
    public int LanguageID;
    /**
     * Created in onCreate, disposed and set to null in onDestroy; onActivityResult calls it
     * without a null check.
     */
    public GooglePlayBilling Billing;
    
    /**
     * Five ad slots, filled in onCreate at indices 0 to 4; each object gets its own index as the
     * second Init argument. The lifecycle loops call every slot without a null check, so all five
     * must be filled.
     */
    public IAndroidGenericAd[] ads = new IAndroidGenericAd[5];
    /**
     * Stays null until the end of onCreate; each use checks for null first.
     */
    public AndroidGooglePlayServices gplay = null;
    
    /**
     * Seven sounds loaded by InitResources, one per raw resource.
     */
    GSound[] Sounds = new GSound[7];
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The superclass call comes first; the window feature request below must still run before
    	// setContentView, or the platform throws.
    	super.onCreate(savedInstanceState);
		
		//Inits
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Fullscreen hides the status bar; the next flag keeps the screen awake for as long as
    	// this window is visible.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
		// These immersive system UI flags exist only from KitKat on, so older devices keep just
		// the window flags set above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			        );
		}
		
		// Locks the activity to portrait, whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Runs before the view and ads are built, so LanguageID already holds its final value when
		// they are constructed.
		UpdateLanguage();
		
		//Create resources
		InitResources();

		//Create the gl view
    	mView = new OpenGLView(this);
        
		//Layout holding the view and the ad banner
		RelativeLayout Layout = new RelativeLayout(this);
		// The GL view is added before the banner that CreateSmartBannerAd puts into the same
		// layout, so the banner is drawn on top of it.
		Layout.addView(mView);
        
        //Initialize ads
        String K = "";
        {
			// K starts from one fixed character code, and each later statement derives one more
			// character from characters already appended. The statements must keep their order,
			// because changing one step changes every later character that reads it.
			K += (char) 99;
			K += (char) (K.charAt(0) - 32 + 27 + 33 - 30);
			K += (char) (((K.charAt(1) | 0x15) ^ 0x32) - 26);
			K += (char) (K.charAt(2) ^ 0x39 ^ 0x2d ^ 0x58);
			K += (char) ((K.charAt(3) | 0x17) - 7);
			K += (char) (K.charAt(3) & 0x3b ^ 0x51);
			K += (char) ((K.charAt(5) & 0x14) + 6 + 23);
			K += (char) ((K.charAt(1) ^ 0x35) + 28);
			K += (char) ((K.charAt(6) | 0x3d) + 64 ^ 8);
			K += (char) (K.charAt(7) + 28 ^ 0xee);
			K += (char) ((K.charAt(7) | 5) - 72);
			K += (char) ((K.charAt(4) ^ 0x31) - 14);
			K += (char) (K.charAt(6) - 33 ^ 0x3f);
			K += (char) ((K.charAt(3) | 0x2f) ^ 2 ^ 0x5d);
			K += (char) ((K.charAt(3) & 0x1f ^ 0x32) & 0xa ^ 0x30);
			K += (char) ((K.charAt(7) ^ 0x18) + 61 ^ 0x9c);
			K += (char) ((K.charAt(11) | 0x15) & 0x3d ^ 0xc);
			K += (char) ((K.charAt(10) - 32 ^ 0x18) + 35);
			K += (char) (K.charAt(17) + 56 - 55);
			K += (char) ((K.charAt(15) & 6 | 0xa) + 45);
			K += (char) ((K.charAt(17) & 0x1a) + 32);
			K += (char) (K.charAt(15) - 54 ^ 0x32);
			K += (char) (((K.charAt(5) ^ 0x3c) + 47 & 0x1e) + 26);
			K += (char) (K.charAt(10) - 27 + 53 ^ 0x7e);
			K += (char) ((K.charAt(15) & 7) + 39 ^ 0x38 ^ 0x25);
			K += (char) (K.charAt(19) - 52 ^ 0x36);
			K += (char) (K.charAt(8) - 52 ^ 0x71);
			K += (char) (K.charAt(0) + 19 + 8);
			K += (char) ((K.charAt(17) + 50 | 0x1a | 0x31) ^ 0x4a);
			K += (char) (K.charAt(8) & 8 ^ 0x36);
			K += (char) (K.charAt(4) + 63 - 127);
			K += (char) ((K.charAt(30) - 42 + 49 & 0x28) + 23);
			K += (char) (K.charAt(28) - 40 ^ 0x3c);
			K += (char) (K.charAt(20) - 41 ^ 0x38);
			K += (char) ((K.charAt(16) & 1) + 48);
			K += (char) (K.charAt(0) - 15 + 19 ^ 0x54);
			K += (char) (K.charAt(1) + 15 ^ 0x41);
			K += (char) (K.charAt(35) ^ 1 ^ 0x33 ^ 0x31);
			// Uses the overload of MobileAds.initialize that takes a context and an application ID
			// string. It runs before any ad object is created below.
			MobileAds.initialize(this, K);
		}

		//Initialize Chartboost
		{
			// AppID and AppSignature are built in the same way as K above. K is cleared before
			// each new string so that characters from the previous key do not carry over.
			String AppID = "";
			K = "";
			K += (char) 53;
			K += (char) (((K.charAt(0) | 0xc) ^ 0x32 | 0x13) + 66);
			K += (char) (K.charAt(0) - 22 + 4 + 15);
			K += (char) (K.charAt(2) + 8 + 41);
			K += (char) ((K.charAt(3) | 0x1c) & 0x3d & 0x15 ^ 0x23);
			K += (char) ((K.charAt(0) + 39 & 0x38) + 29 - 1);
			K += (char) (K.charAt(3) + 51 - 52);
			K += (char) ((K.charAt(3) | 0x2a) & 0x15 ^ 0x32);
			K += (char) (K.charAt(0) - 32 + 32);
			K += (char) ((K.charAt(7) - 35 ^ 0x34) + 17);
			K += (char) ((K.charAt(9) | 0x1d) ^ 0x5b);
			K += (char) ((K.charAt(1) | 0x2c | 0x34) ^ 0x1f);
			K += (char) ((K.charAt(7) ^ 0x10) + 5 + 62);
			K += (char) (K.charAt(4) + 37 ^ 0x6c);
			K += (char) (((K.charAt(7) | 6) & 0x3b) - 21 + 18);
			K += (char) ((K.charAt(4) & 7) + 92);
			K += (char) ((K.charAt(10) - 63 & 0x2d | 0x2c) ^ 0x14);
			K += (char) ((K.charAt(7) & 4) + 39 ^ 0x14);
			K += (char) (K.charAt(5) & 0x27 ^ 0x15);
			K += (char) (K.charAt(18) & 0x11 & 0x3e ^ 0x71);
			K += (char) (K.charAt(10) - 23 ^ 0x1a ^ 0x64);
			K += (char) (K.charAt(6) - 61 ^ 0x16);
			K += (char) ((K.charAt(20) | 5) - 15 ^ 0x1e);
			K += (char) ((K.charAt(17) | 0x35) - 0);
			// AppID takes its own copy of K before K is reset for the signature.
			AppID += K;

			String AppSignature = "";
			K = "";
			K += (char) 55;
			K += (char) (K.charAt(0) ^ 0xf ^ 0x5e);
			K += (char) ((K.charAt(1) ^ 0x20) + 5 ^ 0x2a);
			K += (char) (K.charAt(0) & 0x11 ^ 0x24);
			K += (char) ((K.charAt(3) | 0x32 | 0x38) + 31 ^ 0x6b);
			K += (char) (K.charAt(3) ^ 0x2b ^ 0x2d);
			K += (char) ((K.charAt(1) + 45 ^ 0x11) & 0xf ^ 0x35);
			K += (char) ((K.charAt(1) ^ 0x1a ^ 0x16) - 51);
			K += (char) ((K.charAt(1) + 58 & 0x3d) + 18);
			K += (char) (K.charAt(1) & 0x33 ^ 0x1b);
			K += (char) ((K.charAt(1) ^ 0x23) - 12);
			K += (char) (K.charAt(0) - 3 + 11 - 48 + 41);
			K += (char) ((K.charAt(10) | 5) + 33 + 7);
			K += (char) ((K.charAt(6) & 0x21) + 51 ^ 0x37);
			K += (char) ((K.charAt(7) | 0x36) - 17 ^ 0x12);
			K += (char) (K.charAt(13) - 36 & 0x35 ^ 0x57);
			K += (char) (K.charAt(0) + 38 ^ 0x38);
			K += (char) (K.charAt(12) + 50 - 46 & 0x27 ^ 0x14);
			K += (char) (K.charAt(9) - 5 - 4);
			K += (char) ((K.charAt(2) - 54 | 0x24) + 51);
			K += (char) (((K.charAt(10) | 0x3c) & 7) + 93);
			K += (char) (((K.charAt(9) ^ 0x28) & 0x12 | 0x30) + 50);
			K += (char) ((K.charAt(3) + 33 & 0x17) + 29);
			K += (char) (K.charAt(2) - 33 & 0xe & 3 ^ 0x61);
			K += (char) ((K.charAt(6) | 0x37 | 0x27 | 5) - 5);
			K += (char) (K.charAt(2) - 29 ^ 0x25);
			K += (char) ((K.charAt(11) + 27 ^ 0x18 | 0x22) ^ 0x58);
			K += (char) ((K.charAt(8) ^ 0x3f) + 36);
			K += (char) (K.charAt(26) ^ 0x2c ^ 0x2f);
			K += (char) (K.charAt(4) ^ 0x2f ^ 0x2c);
			K += (char) (K.charAt(15) + 37 - 64 ^ 0x7f);
			K += (char) (K.charAt(1) + 64 & 0x24 & 0x25 ^ 0x1d);
			K += (char) (((K.charAt(9) | 0x18) & 0x24) + 42 ^ 0x7d);
			K += (char) ((K.charAt(27) | 0xe) & 8 ^ 0x3a);
			K += (char) ((K.charAt(30) & 0x2c | 0x12) + 42);
			K += (char) ((K.charAt(11) + 63 ^ 0x3d | 0x1b) + 8);
			K += (char) (K.charAt(8) + 56 - 55);
			K += (char) (K.charAt(13) ^ 0x3a ^ 0x61);
			K += (char) (K.charAt(17) ^ 1);
			K += (char) ((K.charAt(28) & 0x17) + 41);
			AppSignature += K;

			// The static Chartboost initialization runs here, before ads[2] and ads[3] are created
			// with ChartboostAd instances.
			ChartboostAd.Initialize(this, AppID, AppSignature);
		}

		//Create ads
		if (true) {
	        //Interstitial ad
	        if (true) {
	        	// Slot 0 is an interstitial. It is initialized, then given a keyword list and
	        	// gender 0, and only after that receives its unit ID through Create.
	        	ads[0] = new AndroidGoogleAdMobInterstitial();
	        	((AndroidGoogleAdMobInterstitial)ads[0]).Init(this, 0, true, 5);
	    		
	    		// Keywords and AdUnitID each reuse K as a scratch buffer and copy it out when the
	    		// block ends.
	    		String Keywords = "";
	        	{
				K = "";
				K += (char) 115;
				K += (char) ((K.charAt(0) & 0x30) + 59);
				K += (char) ((K.charAt(0) + 39 | 0xf) + 18 ^ 0xd8);
				K += (char) (K.charAt(2) & 0xb & 0x3b ^ 0x25);
				K += (char) ((K.charAt(3) & 0x2f ^ 0xc) - 4 + 4);
				K += (char) (K.charAt(2) - 64 & 0xe ^ 0x65);
				K += (char) ((K.charAt(1) & 0x40 & 0x25) + 52 + 59);
				K += (char) (((K.charAt(2) | 2) & 0x1a) + 3 ^ 0x78);
				K += (char) (K.charAt(7) & 0x14 ^ 0x7a);
				K += (char) (K.charAt(5) - 58 ^ 0x47);
				K += (char) (K.charAt(7) & 0x27 ^ 0x1e ^ 0x52);
				K += (char) ((K.charAt(8) + 39 ^ 0x11) - 35 ^ 0xf);
				K += (char) (K.charAt(1) & 0x33 ^ 0xf);
				K += (char) ((K.charAt(4) & 0x2b) - 29 + 29);
				K += (char) ((K.charAt(7) ^ 0x10) & 0x1a ^ 0x6a);
				K += (char) ((K.charAt(10) - 53 | 0x26) ^ 0x53);
				K += (char) ((K.charAt(2) & 0x1b) + 36 & 7 ^ 0x71);
				K += (char) ((K.charAt(7) - 59 + 51 | 0x14) - 81);
				K += (char) ((K.charAt(1) ^ 1 | 0xa) - 74);
				K += (char) (K.charAt(16) + 5 + 1 - 2);
				K += (char) ((K.charAt(3) ^ 0x1f | 3 | 0x34) ^ 0x5a);
				K += (char) ((K.charAt(11) ^ 0x40 ^ 0x33 | 0x32) + 34);
				K += (char) (K.charAt(6) + 34 - 40 ^ 0x28 ^ 0x32);
				K += (char) (K.charAt(15) & 3 ^ 0x2d);
				K += (char) (K.charAt(17) - 21 ^ 0x11 ^ 0x26);
				K += (char) ((K.charAt(14) ^ 0x1f | 0xa) + 25 ^ 0xef);
				K += (char) (K.charAt(12) + 45 + 44 - 28);
				K += (char) ((K.charAt(4) ^ 0xa) + 68);
				K += (char) (K.charAt(24) + 54 - 40 + 70);
				K += (char) (K.charAt(5) + 25 - 23 ^ 0xa);
				K += (char) ((K.charAt(12) | 0x1c) + 54);
				K += (char) ((K.charAt(5) | 0x3c) - 2 - 79);
				K += (char) ((K.charAt(29) + 38 + 59 | 0x3e) ^ 0xde);
				K += (char) ((K.charAt(7) | 0x38) - 13 ^ 3);
				K += (char) (K.charAt(7) - 37 ^ 0x3c);
				K += (char) (K.charAt(25) & 0x3d ^ 0x37 ^ 0x6d);
				K += (char) ((K.charAt(18) ^ 0x40) - 47 - 28 ^ 0x74);
				K += (char) (K.charAt(12) + 68);
				Keywords += K;
	        	}
	    		((AndroidGoogleAdMobInterstitial)ads[0]).SetKeywordsList(Keywords);
	    		((AndroidGoogleAdMobInterstitial)ads[0]).SetGender(0);
	    		
	            // Built character by character like the other strings, then passed to Create once
	            // configuration is finished.
	            String AdUnitID = "";
	            {
				K = "";
				K += (char) 99;
				K += (char) (K.charAt(0) - 8 + 6);
				K += (char) ((K.charAt(1) & 0x10 | 0x16) + 23);
				K += (char) ((K.charAt(2) + 49 | 0x11 | 0x1f) + 2);
				K += (char) (K.charAt(2) - 13 ^ 0x50);
				K += (char) ((K.charAt(0) | 0x16 | 0x2d | 0x11) - 15);
				K += (char) ((K.charAt(4) - 22 & 0x1e) + 19);
				K += (char) ((K.charAt(0) + 8 & 0x33 | 0xd) + 65);
				K += (char) ((K.charAt(1) | 0x40) + 20);
				K += (char) ((K.charAt(0) & 0x29) + 65);
				K += (char) (((K.charAt(9) | 0x3c | 0x18) & 0x16) + 23);
				K += (char) ((K.charAt(10) ^ 0xc) + 18);
				K += (char) ((K.charAt(6) + 21 & 0x11) + 51);
				K += (char) ((K.charAt(6) | 0x15) - 23 ^ 0x3b ^ 0x2d);
				K += (char) (K.charAt(5) - 31 + 47 - 13 ^ 0x41);
				K += (char) ((K.charAt(7) & 2) + 38 ^ 0x1f);
				K += (char) ((K.charAt(1) & 0x3c) + 51 ^ 0x18 ^ 0x72);
				K += (char) (K.charAt(6) + 40 - 29);
				K += (char) ((K.charAt(5) & 0x2f | 0x24) ^ 0x1d);
				K += (char) ((K.charAt(12) | 0x24) ^ 0);
				K += (char) ((K.charAt(6) | 0xb) + 9);
				K += (char) (((K.charAt(7) ^ 0xf) - 24 | 0x21) - 54);
				K += (char) ((K.charAt(18) & 0x10) + 14 + 22);
				K += (char) (K.charAt(22) - 47 + 52);
				K += (char) ((K.charAt(12) ^ 0x15) & 0x2d ^ 0x11);
				K += (char) ((K.charAt(10) | 0x40) & 0x25 ^ 0x10);
				K += (char) (K.charAt(11) + 56 - 5 - 54);
				K += (char) ((K.charAt(1) & 0x37 | 0x28) + 20 ^ 0x12);
				K += (char) (K.charAt(5) & 0x10 & 0x35 ^ 0x21);
				K += (char) (((K.charAt(2) ^ 0x2f) & 8) + 54 ^ 2);
				K += (char) ((K.charAt(28) & 0x26) + 19);
				K += (char) ((K.charAt(25) - 5 & 0x20) + 22);
				K += (char) (K.charAt(2) - 5 + 16);
				K += (char) (K.charAt(28) - 3 + 64 & 0x36 ^ 0x1f);
				K += (char) (K.charAt(17) ^ 0x14 ^ 0x19 ^ 4);
				K += (char) ((K.charAt(2) & 0x13 & 0x10) + 51);
				K += (char) (K.charAt(27) - 26 ^ 0x23);
				K += (char) ((K.charAt(16) & 0x27 & 0x26) + 51 - 26);
				AdUnitID += K;
	            }
	            ((AndroidGoogleAdMobInterstitial)ads[0]).Create(AdUnitID);
	        }
	        
	        //Rewardable
	        if (true) {
	        	// Slot 1 is a rewardable ad. It gets no keywords or gender; it is only initialized
	        	// and then created with its unit ID.
	        	ads[1] = new AndroidGoogleAdMobRewardable();
	        	((AndroidGoogleAdMobRewardable)ads[1]).Init(this, 1, true, 5);
	        	
	            String AdUnitID = "";
	            {
				// K is reset before building, so the interstitial ID above does not leak into this
				// one.
				K = "";
				K += (char) 99;
				K += (char) ((K.charAt(0) | 0x3c) + 13 ^ 0xed);
				K += (char) (K.charAt(0) + 18 ^ 0x58);
				K += (char) (K.charAt(2) + 54 - 2);
				K += (char) (K.charAt(3) ^ 0x10 ^ 1);
				K += (char) ((K.charAt(2) | 0x3b | 0x1c) ^ 0xd ^ 0x42);
				K += (char) (((K.charAt(5) | 0xf) & 0x17) + 22);
				K += (char) (K.charAt(6) & 0x1a ^ 0x10 ^ 0x1f ^ 0x77);
				K += (char) (K.charAt(3) ^ 0x16 ^ 0x24 ^ 0x36 ^ 0x10);
				K += (char) (K.charAt(4) - 45 + 13 + 35 - 17);
				K += (char) ((K.charAt(5) - 31 | 0x10) - 54 ^ 0x36);
				K += (char) (((K.charAt(2) ^ 0x30 | 2) ^ 0x33) + 7);
				K += (char) (K.charAt(4) - 11 ^ 0x56);
				K += (char) (((K.charAt(6) | 0x1a) & 0x20) + 16);
				K += (char) (K.charAt(0) - 63 + 12 ^ 0x22 ^ 0x20);
				K += (char) ((K.charAt(4) ^ 0x27 | 0xf) - 43 + 5);
				K += (char) ((K.charAt(6) ^ 0xa) + 5 ^ 1 ^ 0x14);
				K += (char) ((((K.charAt(14) | 0x16) ^ 0xd) & 0x2f) + 13);
				K += (char) (K.charAt(0) & 0x27 ^ 0x1a);
				K += (char) ((K.charAt(11) | 0x39) - 4);
				K += (char) ((K.charAt(10) ^ 0x37) - 17 + 47);
				K += (char) (K.charAt(5) & 5 ^ 0x31);
				K += (char) (K.charAt(5) & 0x20 ^ 0x14);
				K += (char) (((K.charAt(14) & 0x2d | 0x10) & 0x12) + 41);
				K += (char) ((K.charAt(19) | 0x16) + 53 ^ 0x59);
				K += (char) (K.charAt(22) + 61 + 6 - 66);
				K += (char) ((K.charAt(21) | 0x2e) - 41 + 26);
				K += (char) ((K.charAt(26) + 36 | 0x33) + 19 ^ 0xa5);
				K += (char) (K.charAt(8) & 0x23 ^ 0x13);
				K += (char) (K.charAt(12) - 29 + 28);
				K += (char) ((K.charAt(23) & 0x2b | 0x24) ^ 0x18);
				K += (char) ((K.charAt(28) & 0x3e) + 26 - 27);
				K += (char) ((K.charAt(10) ^ 4) + 9);
				K += (char) ((K.charAt(4) & 0x1c & 0x37 & 6) + 55);
				K += (char) (K.charAt(11) & 0x3f ^ 0xa);
				K += (char) (K.charAt(26) ^ 1 ^ 4);
				K += (char) ((K.charAt(33) + 49 ^ 0x3c) - 28);
				K += (char) ((K.charAt(5) & 0x26) + 19);
				AdUnitID += K;
	            }
	        	((AndroidGoogleAdMobRewardable)ads[1]).Create(AdUnitID);
	        }
	        
	      //Chartboost
	        if (true) {
	        	// Slots 2 and 3 are both ChartboostAd instances. They differ only in their index
	        	// and in the type character passed to Create, 'I' for one and 'R' for the other,
	        	// with null as the second argument.
	        	ads[2] = new ChartboostAd();
	        	((ChartboostAd)ads[2]).Init(this, 2, true, 5);
	        	((ChartboostAd)ads[2]).Create('I', null);
	        }

	      //Chartboost
	        if (true) {
	        	ads[3] = new ChartboostAd();
	        	((ChartboostAd)ads[3]).Init(this, 3, true, 5);
	        	((ChartboostAd)ads[3]).Create('R', null);
	        }
	        
	        //Banner
	        if (true) {
	        	// Slot 4 is the banner. It is configured like the interstitial, but
	        	// CreateSmartBannerAd also receives Layout so it can add its view next to the GL
	        	// view.
	        	ads[4] = new AndroidGoogleAdMobBanner();
	        	((AndroidGoogleAdMobBanner)ads[4]).Init(this, 4, true, 5);
	    		
	        	// The banner keyword list is built separately from the interstitial one, starting
	        	// with a different second-character formula.
	        	String Keywords = "";
	        	{
	        		K = "";
					K += (char) 115;
					K += (char) ((K.charAt(0) + 35 - 40 | 0x38) ^ 0x15);
					K += (char) ((K.charAt(1) & 0x1a) + 95);
					K += (char) (K.charAt(1) + 58 - 121);
					K += (char) ((K.charAt(0) - 27 & 0x24) + 32);
					K += (char) ((K.charAt(1) | 0x24) - 2);
					K += (char) ((K.charAt(1) | 0x1c) ^ 0x10);
					K += (char) ((K.charAt(2) | 0xc) + 8);
					K += (char) ((K.charAt(3) | 0x17 | 0x21 | 0x19) + 47);
					K += (char) ((K.charAt(2) - 22 | 0x20) ^ 7);
					K += (char) (K.charAt(9) + 36 + 44 - 91);
					K += (char) (K.charAt(4) - 18 ^ 0x60);
					K += (char) (((K.charAt(11) ^ 0x34) & 0x28 | 6) + 30);
					K += (char) (K.charAt(12) ^ 0x27 ^ 0x2b);
					K += (char) (K.charAt(3) ^ 0x34 ^ 0x72);
					K += (char) (((K.charAt(13) | 0x3a) & 0x29 & 0x1c) + 93);
					K += (char) ((K.charAt(11) - 32 | 7 | 0x26) + 5);
					K += (char) ((K.charAt(10) | 0x21 | 0x39) - 64 ^ 0x15);
					K += (char) (K.charAt(4) ^ 0x32 ^ 0x32);
					K += (char) (K.charAt(3) + 28 - 6 + 54);
					K += (char) (K.charAt(6) & 0x40 ^ 0x2d);
					K += (char) ((K.charAt(2) | 0x3c) + 29 ^ 0xfb);
					K += (char) (K.charAt(17) - 11 ^ 0x52);
					K += (char) (K.charAt(2) - 28 ^ 0x61);
					K += (char) (((K.charAt(4) ^ 0x2c) & 0x35) + 28);
					K += (char) (K.charAt(12) - 21 ^ 0x60);
					K += (char) (((K.charAt(13) | 1) & 0x1e) + 105);
					K += (char) (K.charAt(2) + 26 - 21);
					K += (char) (((K.charAt(25) ^ 0x31) & 0x35) - 1 ^ 0x77);
					K += (char) ((K.charAt(28) + 13 + 54 | 0x22) - 82);
					K += (char) (K.charAt(27) & 0x36 ^ 6 ^ 0x52);
					K += (char) (K.charAt(30) & 0x1b ^ 0x3e);
					K += (char) ((K.charAt(26) & 0x11 | 0x30) - 48 + 31);
					K += (char) (((K.charAt(21) ^ 0xd) & 2) + 115);
					K += (char) ((K.charAt(8) | 0x2f | 0x29) - 3);
					K += (char) (K.charAt(13) ^ 0xc ^ 0x43);
					K += (char) ((K.charAt(34) | 0x1d) - 44 & 0xb ^ 0x60);
					K += (char) ((K.charAt(13) & 0x26) + 80);
	        		Keywords += K;
	            }
	        	((AndroidGoogleAdMobBanner)ads[4]).SetKeywordsList(Keywords);
	    		((AndroidGoogleAdMobBanner)ads[4]).SetGender(0);
	    		
	            // Built by the same step-by-step scheme as the other unit IDs.
	            String AdUnitID = "";
	            {
					K = "";
					K += (char) 99;
					K += (char) ((K.charAt(0) & 0x12) + 95);
					K += (char) (((K.charAt(0) | 0x32) ^ 4) - 74);
					K += (char) (((K.charAt(1) - 56 | 0x35) & 0x3a) + 41);
					K += (char) (K.charAt(2) - 41 ^ 0x74);
					K += (char) ((K.charAt(2) + 1 + 5 & 0x13) + 93);
					K += (char) (((K.charAt(2) | 0x1e) & 0x1f) + 14);
					K += (char) ((K.charAt(5) & 0x36 | 0x3a) + 54);
					K += (char) ((K.charAt(1) + 48 | 2) ^ 8 ^ 0xee);
					K += (char) ((K.charAt(2) & 0x36 | 0x32) ^ 0x54);
					K += (char) ((K.charAt(7) & 0x39 ^ 0x1f) + 24 - 26);
					K += (char) (K.charAt(10) & 0x36 ^ 0x17);
					K += (char) ((K.charAt(7) & 5 ^ 0x16) + 29);
					K += (char) ((K.charAt(2) ^ 0x1b) - 6);
					K += (char) ((K.charAt(11) | 0x3c | 0x17) - 13);
					K += (char) ((K.charAt(11) | 0x30) + 6);
					K += (char) (K.charAt(7) + 42 - 20 ^ 0x15 ^ 0xaa);
					K += (char) (K.charAt(12) + 11 & 0xc & 0x32 ^ 0x38);
					K += (char) (K.charAt(13) + 2 + 7);
					K += (char) ((K.charAt(15) | 0x23) - 4);
					K += (char) (((K.charAt(14) | 3) & 0x37) + 5);
					K += (char) ((K.charAt(4) + 49 | 2) ^ 5 ^ 0x97);
					K += (char) (K.charAt(13) + 4);
					K += (char) (K.charAt(7) - 33 - 22);
					K += (char) ((K.charAt(12) & 1) + 51 & 8 ^ 0x35);
					K += (char) (K.charAt(10) - 38 + 46);
					K += (char) ((K.charAt(11) ^ 0x35) + 63 ^ 0x75);
					K += (char) ((K.charAt(3) ^ 0x13) - 21 ^ 0x1c ^ 0x6e);
					K += (char) ((K.charAt(8) | 7 | 6) - 70);
					K += (char) (((K.charAt(3) ^ 0x39) + 48 & 0x1c) + 45);
					K += (char) ((K.charAt(25) | 0x37) + 33 - 35 ^ 0);
					K += (char) ((K.charAt(12) ^ 0x2e ^ 0x1f ^ 0x2d) + 1);
					K += (char) ((K.charAt(4) & 0x1f ^ 0x3e) + 11);
					K += (char) ((K.charAt(23) + 6 ^ 0x3c) & 0x20 ^ 0x35);
					K += (char) (K.charAt(16) - 37 - 3 ^ 0x21);
					K += (char) ((K.charAt(27) | 0x2c) + 8);
					K += (char) ((K.charAt(10) ^ 0x34) + 27);
					K += (char) (K.charAt(2) ^ 6 ^ 0x12);
					AdUnitID += K;
	            }
	        	((AndroidGoogleAdMobBanner)ads[4]).CreateSmartBannerAd(Layout, this, AdUnitID);
	        }
		}
		
		//Set the relative layout as view
		setContentView(Layout);
        // Runs after setContentView, so the banner is already part of the activity's view tree
        // when its alignment is set.
        ads[4].SetAlignament(1);
		
        //Billing and verification
        Billing = new GooglePlayBilling(this, "");

		// Key is built the same way as the ad strings and then passed to ConnectAndQueryInfo
		// together with false.
		String Key = "";
		{
			K = "";
			K += (char) 115;
			K += (char) (0x1a & K.charAt(0) ^ 0x7c);
			K += (char) (K.charAt(1) ^ 0xb ^ 0xa);
			K += (char) (((K.charAt(0) & 0x38) + 15 ^ 0x30) + 104);
			K += (char) ((K.charAt(0) ^ 0x2f | 0x31) ^ 0x17 ^ 7);
			K += (char) (K.charAt(1) & 0x40 ^ 0x21);
			K += (char) ((K.charAt(0) | 0x1d) ^ 0x11);
			K += (char) ((K.charAt(4) & 0xd) + 102);
			K += (char) ((K.charAt(0) & 0x3d) + 58);
			K += (char) ((K.charAt(0) | 0x3c | 0x32) - 22);
			K += (char) (K.charAt(2) - 41 + 44);
			K += (char) (K.charAt(8) & 0x36 ^ 0x47);
			K += (char) ((K.charAt(4) | 0x30) ^ 0x10);
			K += (char) (K.charAt(6) - 20 ^ 0x35);
			K += (char) ((K.charAt(1) | 0x35) & 0x27 ^ 0x51);
			K += (char) (((K.charAt(12) | 0xa) - 57 & 0x35) + 49);
			K += (char) ((K.charAt(14) - 26 ^ 0x3a) - 5);
			K += (char) (((K.charAt(8) ^ 0x31) - 35 ^ 0x34) + 97);
			K += (char) ((K.charAt(7) & 0xe) + 27 ^ 0x6e);
			Key += K;
		}
		
        // Billing starts its connection and query here. onActivityResult and BuyItem depend on
        // this Billing instance existing.
        Billing.ConnectAndQueryInfo(false, Key);
        
        //Social networks
        gplay = new AndroidGooglePlayServices(this);
    }

	/**
	 * Re-applies the immersive flags every time the window regains focus, since the system can
	 * reset the UI visibility while focus is elsewhere. Nothing happens when focus is lost or
	 * before KitKat.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_FULLSCREEN
			        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			        );
		}
	}

	/**
	 * Pauses every ad, then gplay if present, and the game view last.
	 */
	@Override
	protected void onPause() {
		super.onPause();

        // Requires all five ads slots to be filled, which onCreate does unconditionally.
        for (int i = 0; i < ads.length; i++) {
        	ads[i].OnPause();
		}
        if (gplay != null) gplay.OnPause();
		
		mView.OnSystemEventPause();
	}

	/**
	 * Mirrors onPause in the same order: ads, then gplay, then the view.
	 */
	@Override
	protected void onResume() {
		super.onResume();

        for (int i = 0; i < ads.length; i++) {
        	ads[i].OnResume();
		}
        if (gplay != null) gplay.OnResume();
		
		mView.OnSystemEventResume();
	}
	
	/**
	 * Ads are destroyed first. Billing is then disposed and set to null so it cannot be disposed
	 * twice, followed by gplay and finally the view.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

        for (int i = 0; i < ads.length; i++) {
        	ads[i].OnDestroy();
		}
        if (Billing != null) {
        	Billing.Dispose();
        	Billing = null;
        }
        if (gplay != null) gplay.OnDestroy();

		mView.OnSystemEventDestroy();
	}
	
	/**
	 * The superclass is not called, so the default finish-on-back never happens; the game view
	 * alone decides what Back does.
	 */
	@Override
	public void onBackPressed() {
		mView.OnBackPressed();
	}

    /**
     * Routes a result to exactly one handler. Billing request codes go first and the parsed
     * purchase goes to the view. Otherwise gplay gets a chance and returns true if it consumed the
     * result. Only unclaimed results reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Billing.IsBillingRequestCode(requestCode)) {
            mView.OnNotifyAboutBillingTransaction(Billing.GetBoughtItem(resultCode, data));
        }
        else if (gplay != null && gplay.OnActivityResult(requestCode, resultCode, data)) {
        	//Handled by the play services
        }
        else {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
	/**
	 * On start the view is notified before the ads; onStop below follows the same order.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		mView.OnSystemEventStart();

        for (int i = 0; i < ads.length; i++) {
        	ads[i].OnStart();
		}
	}
	
	/**
	 * Only the view needs the restart event; the ads and gplay are not notified.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		mView.OnSystemEventRestart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		mView.OnSystemEventStop();

        for (int i = 0; i < ads.length; i++) {
        	ads[i].OnStop();
		}
	}
	
	/**
	 * The view writes its own state into outState after the superclass has saved the standard view
	 * state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		mView.OnSystemEventSaveState(outState);
	}
	
	/**
	 * Loads the seven raw resources into Sounds in index order. Index 5 is the only one created
	 * with true as the third argument.
	 */
	private void InitResources() {
		Sounds[0] = new GSound(this, R.raw.sound_0, false);
		Sounds[1] = new GSound(this, R.raw.sound_1, false);
		Sounds[2] = new GSound(this, R.raw.sound_2, false);
		Sounds[3] = new GSound(this, R.raw.sound_3, false);
		Sounds[4] = new GSound(this, R.raw.sound_4, false);
		Sounds[5] = new GSound(this, R.raw.sound_5, true);
		Sounds[6] = new GSound(this, R.raw.sound_6, false);
	}
	
	/**
	 * Lowercases the default locale's language code and looks it up in CodesLangs; the index of
	 * the match becomes LanguageID.
	 */
	private void UpdateLanguage() {
		String lang = Locale.getDefault().getLanguage().toLowerCase();
		
		// Position in this table is the language index itself, so entries must never be inserted
		// or removed, only filled in. For example, "en" sits at 17, which is why 17 is the
		// default; "fr" is at 22 and "de" at 25.
		String[] CodesLangs = {
		"","","ar",
		"","","","","","",
		"","","","zh","","",
		"","nl","en","","","",
		"","fr","","","de","",
		"","","","","","hu",
		"","id","","it","","",
		"","","","","","",
		"","","","","","",
		"pl","pt","ro",
		"ru","sr","",
		"","es","","",
		"","","th","tr","","",
		"vi","","",
		};
		
		//English by default
		LanguageID = 17;
		// The loop does not break, so if a code appeared more than once the last index would win.
		for (int i = 0; i < CodesLangs.length; i++) {
			if (lang.equals(CodesLangs[i])) {
				LanguageID = i;
			}
		}
	}
	
	/**
	 * Takes a product ID and returns whatever Billing.TryToBuy returns for it, using the string K
	 * built below as its second argument.
	 */
	public boolean BuyItem(String IdsAndNdx) {
		String Id = IdsAndNdx;
		// The placeholder "<default>" becomes the platform's static test product ID.
		// ConsumeDefaultItem is called first, before the purchase is attempted.
		if (Id.equals("<default>")) {
			Id = "android.test.purchased";
			Billing.ConsumeDefaultItem();
		}

		// K is built character by character like the strings in onCreate, then passed unchanged to
		// TryToBuy.
		String K = "";
		K += (char) 81;
		K += (char) (((K.charAt(0) ^ 0x3e) + 39 & 0x1f) + 64);
		K += (char) ((K.charAt(1) - 36 | 0x21) ^ 0x78);
		K += (char) (K.charAt(0) - 15 & 0x36 ^ 0x50);
		K += (char) ((K.charAt(2) | 0x12) - 9 + 26 - 38);
		K += (char) ((K.charAt(4) & 0x1b | 0x1d) ^ 0x47);
		K += (char) (K.charAt(0) + 63 & 0x37 ^ 0x5e);
		K += (char) ((K.charAt(6) ^ 0x1b) - 9);
		K += (char) (K.charAt(7) + 46 - 35);
		K += (char) (K.charAt(8) - 34 + 36);
		K += (char) ((K.charAt(9) & 4) + 31 ^ 0x54);
		K += (char) (((K.charAt(2) ^ 0x30) & 0x10 & 2) + 87);
		K += (char) ((K.charAt(1) + 56 ^ 0x11) - 80);
		K += (char) (K.charAt(5) & 0x31 ^ 0x54);
		K += (char) (K.charAt(1) ^ 0x12 ^ 0x29 ^ 0x3e);
		K += (char) (K.charAt(7) + 16 ^ 0x13);
		K += (char) ((K.charAt(0) + 48 & 0xd & 0x1a) + 80);
		K += (char) ((K.charAt(14) & 0x2e) + 14 + 61 ^ 0xa);
		K += (char) ((K.charAt(10) | 0x1a) + 10 + 30 ^ 0xc5);
		K += (char) ((K.charAt(16) | 0x10 | 0x3b) - 43);
		K += (char) ((K.charAt(2) - 17 | 0xe) + 9);
		K += (char) (0xe & K.charAt(0) ^ 0x55);
		K += (char) (K.charAt(3) & 0x36 ^ 0x47);
		K += (char) (K.charAt(10) & 0x26 ^ 0x48);
		K += (char) ((K.charAt(15) | 2) - 12);
		K += (char) (K.charAt(2) - 59 + 23 ^ 0x70);
		K += (char) (K.charAt(18) + 29 - 24 ^ 0x10 ^ 3);
		K += (char) ((K.charAt(24) + 13 ^ 0x29) - 2 ^ 0x38);
		K += (char) ((K.charAt(4) & 0x27) + 43 + 26);
		K += (char) ((K.charAt(24) & 7) + 85);
		K += (char) (((K.charAt(0) | 0x3d) & 7) + 68);
		K += (char) ((K.charAt(25) - 47 | 0x36) - 45 + 49);
		
		if (Billing.TryToBuy(Id, K)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Expects "to||subject||body". For example, "x||Hi||Text" gives To "x", Sub "Hi" and Body
	 * "Text". A null string, or fewer than two delimiters, returns false.
	 */
	public boolean SendEmail(String A) {
		try {
			if (A == null) {
				return false;
			}
			
			String Delimiter = "||";
			
			int start = 0;
			int sep = A.indexOf(Delimiter);
			if (sep == -1) {
				return false;
			}
			String To = A.substring(start, sep);
	
			// The search resumes after the first delimiter. Everything after the second delimiter
			// is the body, so the body may itself contain "||".
			start = sep + Delimiter.length();
			sep = A.indexOf(Delimiter, start);
			if (sep == -1) {
				return false;
			}
			String Sub = A.substring(start, sep); 
	
			start = sep + Delimiter.length();
			String Body = A.substring(start);
			
	        // ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps; recipient,
	        // subject and body travel as extras.
	        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
	        emailIntent.setData(Uri.parse("mailto:"));
	        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { To });
	        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Sub);
	        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);

	        // Checking resolveActivity first avoids ActivityNotFoundException when no email app is
	        // installed; that case returns false.
	        if (emailIntent.resolveActivity(getPackageManager()) != null) {
	            startActivity(emailIntent);
	            return true;
	        }
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Expects "title::body". Only the first "::" splits, so "T::a::b" gives title "T" and body
	 * "a::b". A null string throws inside the try and returns false.
	 */
	public boolean Share(String A) {
		try {
			String Delimiter = "::";
			int ndx_sep = A.indexOf(Delimiter);
			// An index of 0 means the title would be empty, so "::hi" is rejected just like a
			// string with no delimiter.
			if (ndx_sep <= 0) return false;
			
			String Title = A.substring(0, ndx_sep);
			int start = ndx_sep + Delimiter.length();
			String Body = A.substring(start);
			
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Body);
			sharingIntent.setType("text/plain");

	        if (sharingIntent.resolveActivity(getPackageManager()) != null) {
	        	// The title is used only as the chooser heading; only the body is shared, as plain
	        	// text.
	        	startActivity(Intent.createChooser(sharingIntent, Title));
	            return true;
	        }
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Expects "phone::body". Unlike Share, an empty part before "::" is accepted, so "::hi" opens
	 * the SMS app with no number.
	 */
	public boolean SendSMS(String A) {
		try {
			String Delimiter = "::";
			int ndx_sep = A.indexOf(Delimiter);
			if (ndx_sep < 0) return false;
			
			String Phone = A.substring(0, ndx_sep);
			int start = ndx_sep + Delimiter.length();
			String Body = A.substring(start);
			
	        // The phone number goes into the "smsto:" URI. The body and the exit-after-send hint
	        // go in as extras.
	        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Phone));
	        smsIntent.putExtra("sms_body", Body);
	        smsIntent.putExtra("exit_on_sent", true);
	        
	        if (smsIntent.resolveActivity(getPackageManager()) != null) {
	        	startActivity(smsIntent);
	            return true;
	        }
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns true once the broadcast is sent or the activity starts. Any exception, such as no
	 * app to handle the URI or a null address, returns false without logging.
	 */
	public boolean OpenBrowser(String sAddress) {
		try {
			// This scheme prefix is turned into an explicit broadcast to a fixed receiver
			// component instead of a view intent.
			if (sAddress.startsWith("lgsmartworld://")) {
				Intent launchintent = new Intent("com.lge.lgworld.intent.action.VIEW");
				ComponentName componentname = new ComponentName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");
				launchintent.setClassName(componentname.getPackageName(), componentname.getClassName());
				
				if (sAddress.startsWith("lgsmartworld://s=")) {
					// Both prefixes checked here are 17 characters long, so substring(17) keeps
					// only the value after "=". A bare scheme with neither prefix is still
					// broadcast, just without extras.
					String keyword = sAddress.substring(17, sAddress.length());

					launchintent.putExtra("lgworld.receiver", "LGSW_INVOKE_SEARCH"); // Static strings
					launchintent.putExtra("SEARCH_KEYWORD", keyword);	// this keyword is a detail page to search.
				}
	
				if (sAddress.startsWith("lgsmartworld://p=")) {
					String pid = sAddress.substring(17, sAddress.length());
					
					launchintent.putExtra("lgworld.receiver", "LGSW_INVOKE_DETAIL"); // Static strings
					launchintent.putExtra("APP_PID", pid);	// this specifies the product to execute.
				}
				
				sendBroadcast(launchintent);
			}
			else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sAddress));
				// NO_HISTORY keeps the opened activity out of the back stack;
				// CLEAR_WHEN_TASK_RESET drops it if the task is reset.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			    startActivity(intent);
			}
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns the installed version code of a package, or -1 when it is not installed and
	 * getPackageInfo throws. With MustBeEnabled set, an installed but disabled package also
	 * returns -1.
	 */
	public int GetPackageVersionCode(String pckgName, boolean MustBeEnabled) {
		PackageManager manager = this.getPackageManager();
        try {
        	int versionCode = manager.getPackageInfo(pckgName, 0).versionCode;
        	if (MustBeEnabled) {
                ApplicationInfo ai = manager.getApplicationInfo(pckgName, 0);
                if (ai.enabled == false) {
                	versionCode = -1;
                }
        	}
            return versionCode;
        } catch (Exception e) {
        	e.printStackTrace();
        	return -1;
        }
	}
	
    /**
     * Expects "pageName::pageUrl". The app-scheme link is used only when the checked package has a
     * version code above 0; otherwise the URL goes to OpenBrowser.
     */
    private boolean OpenFaceBookPage(String A) {
    	int ndx_sep = A.indexOf("::");
    	if (ndx_sep < 0) return false;
    	
    	String pageName = A.substring(0, ndx_sep);
    	// Skips the two delimiter characters; everything after the first "::" is the fallback URL.
    	String pageUrl = A.substring(ndx_sep + 2);
    	
    	int version = GetPackageVersionCode("com.facebook.katana", true);
	    String path = "";
	    if (version > 0) {
    	    path = "fb://page/" + pageName;
        }
        else {
    	    path = pageUrl;
    	}

        return OpenBrowser(path);
    }
    
	/**
	 * Only handler ID 0 is known. It is reported available when GetPackageVersionCode returns 0 or
	 * more; every other ID returns false.
	 */
	public boolean IsAppHandlerAvailable(int ID) {
		if (ID == 0) {
			return (GetPackageVersionCode("com.facebook.katana", true) >= 0);
		}
		else {
			return false;
		}
	}
	
	/**
	 * Handler 0 opens a page through OpenFaceBookPage; every other ID does nothing and returns
	 * false.
	 */
	public boolean OpenAppHandler(int ID, String A) {
		if (ID == 0) {
			return OpenFaceBookPage(A);
		}
		else {
			return false;
		}
	}
	
	/**
	 * Builds a market details URI from the package name in A. It returns true even when
	 * OpenBrowser fails, because that result is ignored.
	 */
	public boolean OpenMarketForApp(String A) {
		OpenBrowser("market://details?id=" + A);
		return true;
	}
}
