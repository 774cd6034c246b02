/*
 * Runs the game's start screen: a gallery of twenty level thumbnails, a description panel, and
 * play and help buttons. onCreate loads text resources, level unlock flags and army settings from
 * small files that Utils reads and writes. onResume reloads the unlock flags and rebuilds the
 * gallery, so files written while other activities ran are picked up. Tapping a thumbnail stores
 * its index in the static level field. onClick and startLevel then use that index to pick the
 * level file and to decide whether to start, resume or offer a purchase. Purchases go through the
 * PayPal library, which is initialised on a worker thread that reports back to hRefresh. Several
 * static fields are shared with MapSamp and GameOver, which receive this activity as mainActivity.
 */
package com.galromex.armywar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.galromex.army.CustomSettings;
import com.galromex.maps.Level4_1;
import com.galromex.utils.AppRater;
import com.galromex.utils.Utils;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ArmyWar extends Activity implements View.OnClickListener {

    /*
     * Google Analytics ID
     */
    public static final String GA_TRACKING_ID = "UA-XXXXXXXX-X";
    /**
     * Endpoint for both regiterStartup and regiterDevice; a JVM system property named
     * armywar.counterUrl overrides the built-in default.
     */
    static String url = System.getProperty("armywar.counterUrl", "http://203.0.113.10:8080/aw/startupCounter");
	/**
	 * Set by the tutorial dialog that onClick shows before level 0; static so the game screen can
	 * read it.
	 */
	public static boolean tutorialIsOn  = false;
    /**
     * Index of the gallery item last tapped, 0 to 19; it indexes mapsLocked and names the level
     * file as "level<index>.dat". It stays 0 until a thumbnail is tapped, so pressing play with no
     * selection uses level 0.
     */
    public static int level = 0;
    /**
     * Static so the gallery listener can write into them; both are assigned in onCreate.
     */
    public static TextView descText;
    public static TextView titleText;
    private AdView adView;
    ProgressDialog dialog;
	
    /**
     * Image shown for an unlocked level; it must keep the same twenty entries as imageLockedIDs
     * and mapsLocked, because getView indexes all three by the same position.
     */
    Integer[] imageIDs = {
    	
    		R.drawable.mymapmini,
            R.drawable.bigmapmini,
            R.drawable.mountainsmini,
            R.drawable.labmapmini,
            R.drawable.passwallmapmini,
            
            R.drawable.passwallmapmini,
            R.drawable.passwallmapmini,
            
            R.drawable.bigmapmini,
            R.drawable.mountainsmini,
           
            
            R.drawable.bigmapmini,
            R.drawable.mymapmini,
            R.drawable.passwallmapmini,
            R.drawable.mountainsmini,
            R.drawable.labmapmini,
            R.drawable.passwallmapmini,
            
            R.drawable.bigmapmini,
            R.drawable.mymapmini,
            R.drawable.mountainsmini,
            R.drawable.bigmapmini,
            R.drawable.passwallmapmini,
            
    };
    
	/**
	 * Image shown for a locked level; entry 0 is a map image rather than the lock, matching level
	 * 0 never being locked.
	 */
	Integer[] imageLockedIDs = {
	
			R.drawable.bigmapmini,
	    	R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	       
	        
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	        R.drawable.lock,
	};
	
	
	/**
	 * true means the level cannot be played: onClick returns early for it and getView shows the
	 * lock image. Its length also sets how many level files loadLevelStatus reads.
	 */
	boolean[] mapsLocked =  new boolean[20];
	
	Button marketBtn;
	
	Level4_1 level4_3 = null;
	
	/**
	 * Locks every level except index 0; loadLevelStatus later clears the flag for each level whose
	 * file exists.
	 */
	public ArmyWar() {
	   mapsLocked[1] = true;
	   mapsLocked[2] = true;
	   mapsLocked[3] = true;
	   mapsLocked[4] = true;
	   mapsLocked[5] = true;
	   mapsLocked[6] = true;
	   mapsLocked[7] = true;
	   mapsLocked[8] = true;
	   mapsLocked[9] = true;
	   mapsLocked[10] = true;
	   mapsLocked[11] = true;
	   mapsLocked[12] = true;
	   mapsLocked[13] = true;
	   mapsLocked[14] = true;
	   mapsLocked[15] = true;
	   mapsLocked[16] = true;
	   mapsLocked[17] = true;
	   mapsLocked[18] = true;
	   mapsLocked[19] = true;
	}	
    
    String level1Desc;
    String level1Title;
    String level2Desc;
    String level2Title;
    String level3Desc;
    String level3Title;
    String level4Desc;
    String level4Title;
    String level4_2Desc;
    String level4_2Title;
    String level5Desc;
    String level5Title;
    String level6Desc;
    String level6Title;
    String level7Desc;
    String level7Title;
    String level8Desc;
    String level8Title;
    String level9Desc;
    String level9Title;
    String level19Desc;
    String level19Title;
    
    /**
     * Passed to PayPal.initWithAppID to select the environment.
     */
    private static final int server = 1;// sandbox 1 and live 0
    /**
     * Request code passed with the checkout intent.
     */
    private static final int request = 1;
    private static final String appID = "APP-XXXXXXXXXXXXXXXXX";// PayPal app ID
    /**
     * Static result fields; this class reads resultPayKey in onResume and resultExtra in
     * showPaypal.
     */
    public static String resultTitle;
    public static String resultInfo;
    public static String resultPayKey;
    public static String resultExtra;
    public static String packageName;
    private String ppemail = "merchant@shop.example";
    /**
     * Message codes sent to hRefresh by the PayPal initialisation thread.
     */
    protected static final int INITIALIZE_SUCCESS = 0;
    protected static final int INITIALIZE_FAILURE = 1;
    
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	 
    static final int DIALOG_PAUSED_ID = 0;
    static final int DIALOG_GAMEOVER_ID = 1;
    
   	/**
   	 * Created together with the activity on the main thread, so messages from the initialisation
   	 * thread are handled on the UI thread, where the progress dialog may be dismissed. Both
   	 * outcomes only close the dialog. The null check is needed because the dialog is created only
   	 * when no key file can be read.
   	 */
   	Handler hRefresh = new Handler(){
    	@Override
    	public void handleMessage(Message msg){
            switch (msg.what) {
                case INITIALIZE_SUCCESS:
                    if (null != dialog && dialog.isShowing())
                        dialog.dismiss();
                    break;
                case INITIALIZE_FAILURE:
                    if (null != dialog && dialog.isShowing())
                        dialog.dismiss();
                    break;
            }
    	}
    };
    
	@Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        
        setContentView(R.layout.main);
		packageName = getPackageName();
		
		setAnalytics();
	    
	    Utils utils = new Utils();
		// Writes a fixed value to paykey.dat on every start. The key checks in onClick and
		// startPaypayAPI only test whether this file reads as null.
		utils.WriteSettings(getBaseContext(), "paykey.dat", "56852417");
	    
		// Must be assigned before the gallery listener runs, because that listener writes into
		// these views.
		descText = (TextView) findViewById(R.id.levelDescTextView);
		titleText = (TextView) findViewById(R.id.levelTitleTextView);
		
	    level1Desc = getResources().getString(R.string.level1Desc);
	    level2Desc = getResources().getString(R.string.level2Desc);
	    level3Desc = getResources().getString(R.string.level3Desc);
	    level4Desc = getResources().getString(R.string.level4Desc);
	    level5Desc = getResources().getString(R.string.level5Desc);
	    level6Desc = getResources().getString(R.string.level6Desc);
	    level7Desc = getResources().getString(R.string.level7Desc);
	    level8Desc = getResources().getString(R.string.level8Desc);
	    level9Desc = getResources().getString(R.string.level9Desc);
	    level19Desc = getResources().getString(R.string.level19Desc);
	    // The level4_2 fields are read from the level19 resources, so gallery positions 4 and 19
	    // show the same text.
	    level4_2Desc = getResources().getString(R.string.level19Desc);
	    
	    level1Title = getResources().getString(R.string.level1Title);
	    level2Title = getResources().getString(R.string.level2Title);
	    level3Title = getResources().getString(R.string.level3Title);
	    level4Title = getResources().getString(R.string.level4Title);
	    level5Title = getResources().getString(R.string.level5Title);
	    level6Title = getResources().getString(R.string.level6Title);
	    level7Title = getResources().getString(R.string.level7Title);
	    level8Title = getResources().getString(R.string.level8Title);
	    level9Title = getResources().getString(R.string.level9Title);
	    level19Title = getResources().getString(R.string.level19Title);
	    level4_2Title = getResources().getString(R.string.level19Title);

	    // set image button
	    findViewById(R.id.playimageButton1).setOnClickListener(this);
	    // Both buttons go to onClick, which tells them apart by view id.
	    findViewById(R.id.helpimageButton2).setOnClickListener(this);
	    
	    // register this startup
	    regiterStartup();
	    
	    // onResume, which runs after onCreate, reloads level status and rebuilds the gallery a
	    // second time.
	    setGallery();
	    
	    // load level status
	    loadLevelStatus();
	    
	    // load custom settings
	    loadArmySettings();
	    
	    // Hands this activity to the game screens through their static fields.
	    GameOver.mainActivity = this;
	    MapSamp.mainActivity = this;
	}
	
	/**
	 * Parses customsetting.dat in the format saveArmySettings writes. The file holds reward
	 * points, then four '|'-separated groups for soldier, knight, missile and helicopter; each
	 * group holds armo, attack range, gun power and reload speed, separated by ','. For example,
	 * "100|5,3,2,1|..." sets rewardPoints to 100, soldierArmo to 5, soldierAttackRange to 3, and
	 * so on. The trailing "eol" token is never read. A missing or non-numeric token throws out of
	 * onCreate, because nothing here catches it.
	 */
	public void loadArmySettings() {
		Utils utils = new Utils();
		String customSettings = utils.ReadSettings(this, "customsetting.dat");
		// First run: with no file present, the current CustomSettings values are written out as
		// the starting file.
		if (customSettings==null)
			saveArmySettings();
		else {
			StringTokenizer armySett = new StringTokenizer(customSettings, "|");
			CustomSettings.rewardPoints = Integer.parseInt(armySett.nextToken());
	        
			String soldier = armySett.nextToken();
			StringTokenizer soldierTok = new StringTokenizer(soldier, ",");
    		CustomSettings.soldierArmo = Integer.parseInt(soldierTok.nextToken());
    		CustomSettings.soldierAttackRange = Integer.parseInt(soldierTok.nextToken());
    		CustomSettings.soldierGunPower = Integer.parseInt(soldierTok.nextToken());
    		CustomSettings.soldierReloadWeaponSpeed = Integer.parseInt(soldierTok.nextToken());
			
			String knigth = armySett.nextToken();
			StringTokenizer knigthTok = new StringTokenizer(knigth, ",");
    		CustomSettings.knightArmo = Integer.parseInt(knigthTok.nextToken());
    		CustomSettings.knightAttackRange = Integer.parseInt(knigthTok.nextToken());
    		CustomSettings.knightGunPower = Integer.parseInt(knigthTok.nextToken());
    		CustomSettings.knightReloadWeaponSpeed = Integer.parseInt(knigthTok.nextToken());
    		
			String missile = armySett.nextToken();
			StringTokenizer missileTok = new StringTokenizer(missile, ",");
    		CustomSettings.missileArmo = Integer.parseInt(missileTok.nextToken());
    		CustomSettings.missileAttackRange = Integer.parseInt(missileTok.nextToken());
    		CustomSettings.missileGunPower = Integer.parseInt(missileTok.nextToken());
    		CustomSettings.missileReloadWeaponSpeed = Integer.parseInt(missileTok.nextToken());
		
			String helicopter = armySett.nextToken();
			StringTokenizer helicopterTok = new StringTokenizer(helicopter, ",");
    		CustomSettings.helicopterArmo = Integer.parseInt(helicopterTok.nextToken());
    		CustomSettings.helicopterAttackRange = Integer.parseInt(helicopterTok.nextToken());
    		CustomSettings.helicopterGunPower = Integer.parseInt(helicopterTok.nextToken());
    		CustomSettings.helicopterReloadWeaponSpeed = Integer.parseInt(helicopterTok.nextToken());
		}
	}
    
	/**
	 * Serialises CustomSettings in exactly the token order loadArmySettings reads back, so a
	 * change on one side needs the same change on the other.
	 */
	public void saveArmySettings() {
		Utils utils = new Utils();
		StringBuffer settings = new StringBuffer();
		settings.append(CustomSettings.rewardPoints);
		
		//soldier
		settings.append('|');
		settings.append(CustomSettings.soldierArmo); 
		settings.append(',');
		settings.append(CustomSettings.soldierAttackRange);
		settings.append(',');
		settings.append(CustomSettings.soldierGunPower);
		settings.append(',');
		settings.append(CustomSettings.soldierReloadWeaponSpeed);
		
		// knight
		settings.append('|');
		settings.append(CustomSettings.knightArmo); 
		settings.append(',');
		settings.append(CustomSettings.knightAttackRange);
		settings.append(',');
		settings.append(CustomSettings.knightGunPower);
		settings.append(',');
		settings.append(CustomSettings.knightReloadWeaponSpeed);
		
		// missile
		settings.append('|');
		settings.append(CustomSettings.missileArmo); 
		settings.append(',');
		settings.append(CustomSettings.missileAttackRange);
		settings.append(',');
		settings.append(CustomSettings.missileGunPower);
		settings.append(',');
		settings.append(CustomSettings.missileReloadWeaponSpeed);
		
		// helicopter
		settings.append('|');
		settings.append(CustomSettings.helicopterArmo); 
		settings.append(',');
		settings.append(CustomSettings.helicopterAttackRange);
		settings.append(',');
		settings.append(CustomSettings.helicopterGunPower);
		settings.append(',');
		settings.append(CustomSettings.helicopterReloadWeaponSpeed);
		// Terminator token; loadArmySettings stops after the helicopter group and never reaches
		// it.
		settings.append("|eol");
		
		utils.WriteSettings(this, "customsetting.dat", settings.toString().trim());
	}
	
	/**
	 * Sends an empty POST to url from a background thread, so a slow or unreachable server cannot
	 * stall startup; any failure is only printed.
	 */
	private void regiterStartup() {
        Thread t = new Thread() {

			public void run() {

                HttpClient hc = new DefaultHttpClient();
                
                HttpPost post = new HttpPost(url);

                try {
                    hc.execute(post);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
	}
 
    /**
     * Builds a fresh adapter on each call, so the thumbnails reflect the current mapsLocked. The
     * click listener records the position in level and fills the description views. Positions 10
     * to 18 reuse the texts of earlier levels.
     */
    public void setGallery() {
        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	// Assigned before the switch, so onClick sees every selection, including positions
            	// outside the listed cases.
            	level = position;
            	switch(position){
            	   case 0:
            		   descText.setText(level1Desc);
            		   titleText.setText(level1Title);
            		   break;
            	   case 1:
            		   descText.setText(level2Desc);
            		   titleText.setText(level2Title);
            		   break;
            	   case 2:
            		   descText.setText(level3Desc);
            		   titleText.setText(level3Title);
            		   break;
            	   case 3:
            		   descText.setText(level4Desc);
            		   titleText.setText(level4Title);
            		   break;
            	   case 4:
            		   descText.setText(level4_2Desc);
            		   titleText.setText(level4_2Title);
            		   break;
            	   case 5:
            		   descText.setText(level5Desc);
            		   titleText.setText(level5Title);
            		   break;
                   case 6:
                	   descText.setText(level6Desc);
                	   titleText.setText(level6Title);
                	   break;
                   case 7:
                	   descText.setText(level7Desc);
                	   titleText.setText(level7Title);
            		   break;
                   case 8:
                	   descText.setText(level8Desc);
                	   titleText.setText(level8Title);
                	   break;
                   case 9:
                	   descText.setText(level9Desc);
                	   titleText.setText(level9Title);
                	   break;
                   case 10:
               		   descText.setText(level1Desc);
               		   titleText.setText(level1Title);
               		   break;
               	   case 11:
               		   descText.setText(level2Desc);
               		   titleText.setText(level2Title);
               		   break;
               	   case 12:
               		   descText.setText(level3Desc);
               		   titleText.setText(level3Title);
               		   break;
               	   case 13:
               		   descText.setText(level4Desc);
               		   titleText.setText(level4Title);
               		   break;
               	   case 14:
               		   descText.setText(level5Desc);
               		   titleText.setText(level5Title);
               		   break;
                      case 15:
                	   descText.setText(level2Desc);
                	   titleText.setText(level2Title);
                	   break;
                      case 16:
                   	   descText.setText(level7Desc);
                   	   titleText.setText(level7Title);
                   	   break;
                      case 17:
                   	   descText.setText(level8Desc);
                   	   titleText.setText(level8Title);
                   	   break;
                      case 18:
                   	   descText.setText(level9Desc);
                   	   titleText.setText(level9Title);
                   	   break;
                      case 19:
                      	   descText.setText(level19Desc);
                      	   titleText.setText(level19Title);
                      	   break;
            	}
                    
            }
        });
     }    
    
    /**
     * When the activity returns from a level or from checkout, this reloads the unlock flags and
     * rebuilds the gallery so newly unlocked thumbnails appear. Then it saves any pay key that the
     * checkout flow left in resultPayKey, and calls AppRater.app_launched on every resume.
     */
    protected void onResume() {
	 super.onResume();
	 
	 // load level status
	 loadLevelStatus();
	 
		setGallery();
	
	 // Skips null and blank values so that an empty result never overwrites the stored key.
	 if ((resultPayKey != null) && (resultPayKey.trim().length()>0)) {
		Utils utils = new Utils();
    	utils.WriteSettings(getBaseContext(), "paykey.dat", resultPayKey);
	 }
	 
	 AppRater.app_launched(this);
	}
    
    /**
     * For each of the twenty levels, an existing level<i>.dat file unlocks that level. A missing
     * file locks it again, except for level 0, which always stays unlocked. MapSamp.readSettings
     * serves as a scratch holder, so it holds the last file read when the loop ends.
     */
    public void loadLevelStatus() {
	   for(int i=0; i<mapsLocked.length;i++) {
		    //read settings to see level status	   
	        String lev = "level"+String.valueOf(i)+".dat";
	        
	        Utils utils = new Utils();
	        MapSamp.readSettings = utils.ReadSettings(this, lev);
	           
	        if(MapSamp.readSettings!=null) {
            	// A file containing "win" is rewritten with empty content, clearing the marker;
            	// the level is still unlocked on this pass.
            	if(MapSamp.readSettings.contains("win")) {
            	   utils.WriteSettings(this, lev, "");
            	}   
	        
               	mapsLocked[i] = false;
	        } else {
	        	if(i>0) {
	        		mapsLocked[i] = true;
	        	}
	        }
	   }
    }

   /**
    * Supplies one ImageView per level. The count comes from imageLockedIDs, so positions run from
    * 0 to 19, matching mapsLocked.
    */
   public class ImageAdapter extends BaseAdapter {

        private Context context;
        private int itemBackground;


        public ImageAdapter(Context ctx) {
            context = ctx;

            // Uses the first attribute of the Gallery styleable as each item's background; the
            // TypedArray is recycled right away, as the API requires.
            TypedArray a = obtainStyledAttributes(R.styleable.Gallery);
            itemBackground = a.getResourceId(0, 0);
            a.recycle();
        }


        public int getCount() {
            return imageLockedIDs.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(context);
            
            // Reads the lock flag when the item is drawn, so a rebuilt adapter shows the current
            // state.
            if(mapsLocked[position]) {
			   imageView.setImageResource(imageLockedIDs[position]);
            } else {
			   imageView.setImageResource(imageIDs[position]);
            }

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(itemBackground);

            return imageView;
        }
    }
      
     /**
      * Starts PayPal initialisation on a background thread. If no key file can be read, it also
      * shows a progress dialog, which hRefresh closes once initialisation reports success or
      * failure.
      */
     public void startPaypayAPI() {
    	Thread libraryInitializationThread = new Thread() {
            public void run() {
            	initLibrary();
                if (PayPal.getInstance().isLibraryInitialized()) {
                    hRefresh.sendEmptyMessage(INITIALIZE_SUCCESS);    
                } else {
                   hRefresh.sendEmptyMessage(INITIALIZE_FAILURE);
               }
           }
        };
        libraryInitializationThread.start();
        
	   	Utils utils = new Utils();
	   	String readKey = utils.ReadSettings(getBaseContext(), "paykey.dat");
	   	if (readKey==null) {
	   	   shorProgressAlert();	
	   	}
     }
      
	 /**
	  * Initialises PayPal only when getInstance has no instance yet, so later buy dialogs reuse
	  * the first instance and its settings.
	  */
	 private void initLibrary() {
        PayPal pp = PayPal.getInstance();
        if(pp == null) {
        	pp = PayPal.initWithAppID(this, appID, server);
            
        	pp.setLanguage("en_US");
        	pp.setFeesPayer(0);
        	pp.setShippingEnabled(false);
        	pp.setDynamicAmountCalculationEnabled(false);
        }
	 }
      
      private void showEmailActivation() {
         Intent intent = new Intent(this, EmailCode.class);
         startActivity(intent);
      }
      
      /**
       * Opens PayPal checkout for the fixed single-item payment; the outcome is delivered through
       * ResultDelegate and the request code.
       */
      private void showPaypal() {
          PayPalPayment payment = exampleSimplePayment();
          Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new ResultDelegate());
          startActivityForResult(checkoutIntent, request);
          String msg = resultExtra;
      }

      private void shorProgressAlert(){
          dialog= ProgressDialog.show(this,"", "Loading... Please wait...", true);
      }
      
      /**
       * Falls back to "n/a" when the package manager cannot find this package.
       */
      public String getVersionName() {
    	    String versionName = "";
    	    try {
    	        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
    	        versionName = packageInfo.versionName;
    	    } catch (PackageManager.NameNotFoundException e) {
    	        e.printStackTrace();
    	        versionName = "n/a";
    	    }
    	    return versionName;
    	    
    }
      
      /**
       * Posts the device id, plus the level and version joined by a comma, as a UTF-8 form to url
       * from a background thread. For example, level 3 with version 1.2 sends level=3,1.2.
       * Failures are only printed.
       */
      private void regiterDevice(final String deviceid, final int level) {
          Thread t = new Thread() {

              public void run() {

            	  String versionName = getVersionName();
                  
                  List<NameValuePair> params = new ArrayList<NameValuePair>();
                  params.add(new BasicNameValuePair("deviceid", deviceid));
                  params.add(new BasicNameValuePair("level", String.valueOf(level)+","+versionName));

                  HttpClient hc = new DefaultHttpClient();

                  HttpPost post = new HttpPost(url);

                  UrlEncodedFormEntity entity;

                  try {
                      entity = new UrlEncodedFormEntity(params, "UTF-8");

                      post.setEntity(entity);
                      
                      hc.execute(post);

                  } catch (ClientProtocolException e) {
                      e.printStackTrace();
                  } catch (IOException e) {
                      e.printStackTrace();
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
          };
          t.start();
      }
      
	/**
	 * Handles both buttons in a fixed order: the expiry check, the locked-level check, device
	 * registration, and then the key gate, which may replace the button id with the buy dialog's
	 * code.
	 */
	@Override
	public void onClick(View v) {
		
		Utils utils = new Utils();
        String readKey = utils.ReadSettings(getBaseContext(), "paykey.dat");
		
		// expire the application after the fixed date unless a key is stored
		Date date = new Date();
	    // Once a fixed calendar date has passed, and only when no key file can be read, the whole
	    // process exits.
	    Calendar todayCal = GregorianCalendar.getInstance();
	    todayCal.setTime(date);

	    Calendar calExp = GregorianCalendar.getInstance();
	    calExp.set(2015, 06, 29);
	    int diff = calExp.compareTo(todayCal);

	    if ((calExp.compareTo(todayCal) < 0) && (readKey==null)) {
	    	System.exit(0);
	    }
	    
	    // Cleared before acting on the click; startLevel fills it again from the level file.
	    MapSamp.readSettings=null;
		
		int id = 0;
		id = level;
		
		// A locked level ignores both buttons, including help.
		if(mapsLocked[id]) {
			return;
		}
	    String readDeviceId = utils.ReadSettings(this, "device.dat");
   	    Date mydate = new Date();
        // The device id is created once from the current time in milliseconds and reused from
        // device.dat afterwards; a blank file counts as missing.
        if ((readDeviceId == null) || (readDeviceId.trim().length()==0)) {
        	readDeviceId = String.valueOf(mydate.getTime());
        	utils.WriteSettings(this, "device.dat", readDeviceId);
        }
	    
        regiterDevice(readDeviceId.trim(), id);
        
        // levels above 1 need a key, otherwise show the buy dialog
        if ((id>1) && (readKey==null)) {
        	// Levels 2 and up with no key file replace the button id with 99, which opens the buy
        	// dialog whichever button was tapped. Generated R.id values are far larger than 99, so
        	// the codes cannot clash.
        	id = 99;
        } else {
        	id = v.getId();
        }
        
    	switch (id) {
		case R.id.playimageButton1:
			
            // Only level 0 asks about tutorial mode. The dialog cannot be cancelled, so one of its
            // two buttons always starts the level.
            if(level==0) {
          	   final AlertDialog.Builder bldr = new AlertDialog.Builder(this);
                   
          	   bldr.setMessage("Select Tutorial Mode").setCancelable(false)
                   .setPositiveButton("Tutorial On", new DialogInterface.OnClickListener() {
                       
                	   public void onClick(DialogInterface dialog, int id) {
              	           tutorialIsOn = true;
              	           startLevel();
                       }
                    })
               .setNegativeButton("Tutorial Off", new DialogInterface.OnClickListener() {
                    
            	   public void onClick(DialogInterface dialog, int id) {
              	       tutorialIsOn = false;
                	   startLevel();
                    }
                });
          	
          	AlertDialog alert = bldr.create();
          	alert.show();
            } else {
            	// start selected level activity
           		startLevel();
            }
			break;
		case R.id.helpimageButton2:
			Intent intent = new Intent(this, Help.class);
			startActivity(intent);
			break;
		case 99:
		     /* show dialog */
			LayoutInflater dialogLayout = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflates the buynow layout as the dialog body, which offers PayPal, key entry and
            // cancel choices.
            View layout = dialogLayout.inflate(R.layout.buynow, (ViewGroup) findViewById(R.id.layout_root));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            
            builder.setView(layout);
            builder.setTitle("Buy Now");
            builder.setIcon(R.drawable.paypalmark);
            
            builder.setMessage(getResources().getString(R.string.buynowmsg)).setCancelable(true)
            .setPositiveButton("Paypal", new DialogInterface.OnClickListener() {
                
         	   public void onClick(DialogInterface dialog, int id) {
               	   showPaypal();
               	   
                 }
             })
             .setNeutralButton("Enter Key", new DialogInterface.OnClickListener() {
                 
          	   public void onClick(DialogInterface dialog, int id) {
             	   showEmailActivation();
              }
                
                })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                      dialog.cancel();
                 }
             });
            
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            startPaypayAPI();
			
            // Looked up only after show, because the dialog's content, including the buynow
            // layout, is installed when the dialog is created.
            marketBtn = (Button) alertDialog.findViewById(R.id.marketbuy);
            marketBtn.setOnClickListener(new View.OnClickListener()
    	 	{
    			@Override
    	 		public void onClick(View v) 
    	 		{
    	    		// Opens the store page of the full package through a market URI.
    	    		Intent i = new Intent(Intent.ACTION_VIEW);
    	    		i.setData(Uri.parse("market://details?id=com.galromex.armywar.full"));
    	    		startActivity(i);
    	 		}
    	 	});
            break;
		default:
			break;
		}
	}
	
	/**
	 * The tracker is used by startLevel, so this must run in onCreate before any level can start.
	 */
	private void setAnalytics() {
		// get instance of Google Analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		// provide tracking id to the tracker
		mGaTracker = mGaInstance.getTracker(GA_TRACKING_ID);
	}
	
	/**
	 * Reports the level file name as an analytics view, then reads that file. Content that begins
	 * with MapSamp.VERSION opens AskResume. Any other content, or no file, starts MapSamp fresh
	 * with relativePoint reset to (0,0). MapSamp.readSettings keeps the file content for the
	 * screen being opened.
	 */
	private void startLevel() {
		
		Utils utils = new Utils();
		
		String lev = "level"+String.valueOf(level)+".dat";
		mGaTracker.sendView(lev);
		
        MapSamp.readSettings = utils.ReadSettings(this, lev);
        if (MapSamp.readSettings!=null) {
        	if (MapSamp.readSettings.startsWith(MapSamp.VERSION)) {
		       Intent intent = new Intent(this, AskResume.class);
		       startActivity(intent);
        	} else {
        		Intent intent = new Intent(this, MapSamp.class);
    	        MapSamp.relativePoint = new Point(0,0);
    	        startActivity(intent);
        	}
   	    } else {
			Intent intent = new Intent(this, MapSamp.class);
	        MapSamp.relativePoint = new Point(0,0);
	        startActivity(intent);
   	    }
	}
	
	/**
	 * Builds a single-item payment whose subtotal equals the one invoice item (1 x 1.33 = 1.33),
	 * with zero tax and shipping so that the invoice and the subtotal agree. Changing the price
	 * means changing the subtotal, the unit price and the total price together.
	 */
	private PayPalPayment exampleSimplePayment() {
		PayPalPayment payment = new PayPalPayment();

		payment.setCurrencyType("USD");
		payment.setRecipient(ppemail);
		payment.setSubtotal(new BigDecimal("1.33"));
		payment.setPaymentType(0);
		
		PayPalInvoiceData invoice = new PayPalInvoiceData();
				
		invoice.setTax(new BigDecimal("0.00"));
		invoice.setShipping(new BigDecimal("0.00"));
		
		
	    PayPalInvoiceItem item1 = new PayPalInvoiceItem();				
		item1.setName("Army War");
		item1.setID("87239");
		item1.setTotalPrice(new BigDecimal("1.33"));
		item1.setUnitPrice(new BigDecimal("1.33"));
		item1.setQuantity(1);
		
		invoice.getInvoiceItems().add(item1);

		payment.setInvoiceData(invoice);
		
		payment.setMerchantName("Sample Studio");
		payment.setDescription("Army War Game payment");
		payment.setCustomID("8873482296");//Transaction Id
		payment.setIpnUrl("http://203.0.113.10:8080/aw/ipn");
		payment.setMemo("Congratulation! Enjoy you Army War Game.");
		
		return payment;

	}
	
	@Override
    protected void onStart() {
        super.onStart();
		// Obtains the EasyTracker singleton on each start; the returned instance is not kept.
		EasyTracker.getInstance();
    }
}
