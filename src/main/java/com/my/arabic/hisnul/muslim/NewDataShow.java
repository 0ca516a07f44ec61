/*
 * Shows the sections of a book as swipeable pages, with a slide-out menu of links, share actions,
 * banner and interstitial ads, and a remove-ads in-app purchase. onCreate reads the book position
 * and lists from BookDataGetSet and DataGetSet, loads the font size and theme preferences, then
 * builds MyPagerAdapter, whose pages read those fields and the reader. The purchase flow chains
 * purchase listener, consumeItem, inventory query and consume listener, and each step writes the
 * stored buy status. onRestart reloads the preferences and rebuilds the adapter so that settings
 * changed in another screen take effect.
 */
package com.my.arabic.hisnul.muslim;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.my.arabic.hisnul.muslim.util.IabHelper;
import com.my.arabic.hisnul.muslim.util.IabResult;
import com.my.arabic.hisnul.muslim.util.Inventory;
import com.my.arabic.hisnul.muslim.util.Purchase;

import java.util.ArrayList;

public class NewDataShow extends Activity implements View.OnClickListener{
	/**
	 * Supplies the text of each page; its getBookType() result decides which read method
	 * instantiateItem calls.
	 */
	JBKBookReader reader;
	TextView bookName,headings;
	/**
	 * Page titles indexed by pager position, and replaced in onCreate by the list held in
	 * BookDataGetSet.
	 */
	ArrayList<String> HeadingList = new ArrayList<String> ();
	ArrayList<String> SecList = new ArrayList<String> ();
	/**
	 * chapterHeading, book_name and secHeadings hold heading and title strings; book_name is also
	 * the share subject.
	 */
	String section_data, chapterHeading, book_name, secHeadings;
	/**
	 * currPosition is the page on screen, kept up to date by onPageSelected and restored in
	 * onRestart; fontSize is in the units TextView.setTextSize takes.
	 */
	int currPosition, headingPos, totalSize,fontSize;
	TextView data_textview;
	String theme;
	private Context mContext;
	AdView mAdView;
	private Button setting_btn;
	private ProgressDialog mProgressDialog;
	private RelativeLayout imgMore, menuView,imgRate,imgShare,layoutsettings,layoutQuran,
							layoutTafseer,layoutPrayer,layoutIslanicSMS,layoutLastRead,layoutRemoveAds;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	/**
	 * True while the side menu is open; the menu button toggles it, and every menu action and
	 * onPause closes the menu and clears it.
	 */
	Boolean flag = false;
	int count = 0;
	private ImageView dividerBlack;
	public static boolean prefFlag=false;
	private Button shareButton;
	/**
	 * Text sent by the share button, replaced with the current section text when a page is
	 * selected or built.
	 */
	String shdata="null";
	String strCut=null;
	/**
	 * Largest number of chunk TextViews one page can hold; it sizes the textview array and stops
	 * the chunking loops.
	 */
	int TextNo=40;
	
	//IN-App Purchase Code Start Here///////////////////////////////////
	
	 IabHelper mHelper;
	 final String TAG = "com.example.inappbilling";
	 final String ITEM_SKU = "hisnulmuslim_arb_remove_ad";
	 /**
	  * Request code passed to launchPurchaseFlow to tag the purchase activity result.
	  */
	 static final int RC_REQUEST = 10001; 
	 /**
	  * Cached buy status, refreshed from the InApp_Purchase_Status preferences in onRestart and
	  * when remove-ads is tapped.
	  */
	 Boolean IsItempurchase= false; 
	 
	 InterstitialAd mInterstitialAd;
	 /**
	  * One array shared by every page, so its entries hold the chunk views of whichever page was
	  * built most recently.
	  */
	 TextView[] textview;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.image_pages);
		
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial_ad_unit_id));
	    
	    // An interstitial is requested only when the Remove_adds preference is false, and the
	    // listener below shows it as soon as it loads.
	    if(!Load_Remove_Adds("Remove_adds"))
	    	requestNewInterstitial();
	   
	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() {
	    	  		mInterstitialAd.show();
	      }
	    });
	    
	    
	    prefFlag=Load_Remove_Adds("Remove_adds");
	    
	    // The banner view is looked up and loaded only when ads are not removed; otherwise mAdView
	    // stays null.
	    if(!prefFlag){
	    	
	    	 mAdView = (AdView) findViewById(R.id.adView);
	    	    AdRequest adRequest = new AdRequest.Builder()
	    	    .build();
	    	    mAdView.loadAd(adRequest);
	    	    // The banner stays hidden in the layout until an ad arrives, so an empty ad slot
	    	    // is never shown.
	    	    mAdView.setAdListener(new AdListener() {
	    		      @Override
	    		      public void onAdLoaded() {
	    		        mAdView.setVisibility(View.VISIBLE);
	    		      }
	    		    });
	    }
	    
	    
		reader=	 new JBKBookReader(this, DataGetSet.getBookName());
		bookName =(TextView) findViewById(R.id.bookName);
        headings=(TextView) findViewById(R.id.chapter_heading_btn);
        bookName.setPadding(10, 10, 10, 10);
        headings.setPadding(10, 10, 10, 10);
        // Allocates TextNo empty slots; instantiateItem fills them as it splits long text.
        textview=new TextView[TextNo];
        
        setting_btn=(Button) findViewById(R.id.title_menu);
        menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
        imgRate  = (RelativeLayout) findViewById(R.id.layoutRateUs);
        imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
        imgMore  = (RelativeLayout) findViewById(R.id.layoutMoreApps);
        layoutsettings=(RelativeLayout) findViewById(R.id.layoutSettings);
        dividerBlack=(ImageView) findViewById(R.id.divider);
        shareButton=(Button) findViewById(R.id.sharebutton);
        layoutQuran=(RelativeLayout) findViewById(R.id.layoutQuran);
        layoutTafseer=(RelativeLayout) findViewById(R.id.layoutTafseer);
        layoutPrayer=(RelativeLayout) findViewById(R.id.layoutPrayer);
        layoutIslanicSMS=(RelativeLayout) findViewById(R.id.layoutIslanicSMS);
        layoutRemoveAds =(RelativeLayout) findViewById(R.id.layoutRemoveAds);
        
        imgMore.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        layoutsettings.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        layoutQuran.setOnClickListener(this);
        layoutTafseer.setOnClickListener(this);
        layoutPrayer.setOnClickListener(this);
        layoutIslanicSMS.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        layoutRemoveAds.setOnClickListener(this);
        
        // Hides the remove-ads entry, so its onClick case runs only if the view is shown again
        // elsewhere.
        layoutRemoveAds.setVisibility(View.GONE);
        
        // Copies the reading state that the previous screen put into BookDataGetSet; the adapter
        // and the page listener read these fields.
        chapterHeading=  BookDataGetSet.getChpHeading();
	    book_name= BookDataGetSet.getBook_Name();
	    currPosition= BookDataGetSet.getCurrSecPos();
	    headingPos= BookDataGetSet.getHeadingListPos();
	    totalSize= BookDataGetSet.getSectionListSize();
	    HeadingList = BookDataGetSet.getHeadingList();
	    SecList = BookDataGetSet.getSecDataList();
	    
	    mContext=NewDataShow.this;
	    
		// Arabic and Urdu titles get the bundled Arabic font at size 30, other languages keep the
		// layout's default font.
		if (DataGetSet.getBookLanguage().equals("Arabic") | DataGetSet.getBookLanguage().equals("Urdu")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
			bookName.setTextSize(30);
			bookName.setTypeface(tf);
			bookName.setText(book_name);
			
            }else {
			bookName.setText(book_name);
			
            }
    // The chapter heading bar appears only when the BookDataGetSet book type is nonzero; for
    // right-to-left languages it is right-aligned with the Arabic font.
    if (BookDataGetSet.getBookType() != 0) {
			
			if (DataGetSet.getBookLanguage().equals("Arabic") |
				DataGetSet.getBookLanguage().equals("Urdu")){
				headings.setGravity(Gravity.RIGHT);
				headings.setPadding(0,5,10,0);
				Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
				headings.setTypeface(tf);
				
	        }
			headings.setText(chapterHeading);

		}else{
			headings.setVisibility(View.GONE);
		}
	    
	    
	   // Font size (default 30) and theme (default "Day") must be loaded before the adapter is
	   // built, because instantiateItem passes both to changeMyTheme.
	   fontSize=LoadPrefForFont("Font");
	   theme=LoadPrefFortheme("theme");
	   changeBackground(theme);
	    
	    
		MyPagerAdapter mAdapter=new MyPagerAdapter(NewDataShow.this);
		final ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		myPager.setAdapter(mAdapter);				
		// Opens at the section chosen on the previous screen instead of the first page.
		myPager.setCurrentItem(currPosition);
		
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			@Override
			public void onPageSelected(int arg0) {
				currPosition=arg0;
				shdata=SecList.get(arg0).trim();
				if(DataGetSet.getBookType().equals("Demo")) {
					
					if (arg0 > BookDataGetSet.getDemoChptr()) {
						if (reader.getBookType() == 0) {
							
						}
						
	    					}
	

				}
			}
		});
		
		DataGetSet.getBookType();
    // IsItempurchase is still false on first creation, so billing setup always starts here.
    if(!IsItempurchase)
    	InAppPurchase();
	}
	
	/**
	 * Disposes any earlier helper before making a new one, because onRestart can call this again;
	 * setup runs asynchronously, and a failure is only logged.
	 */
	private void InAppPurchase(){

		String base64EncodedPublicKey = "<BASE64_PUBLIC_KEY>";
	    Log.d(TAG, "Creating IAB helper.");
	    if (mHelper != null) mHelper.dispose();
	    mHelper = new IabHelper(this, base64EncodedPublicKey);
	    mHelper.enableDebugLogging(false);
	    Log.d(TAG, "Starting setup.");
	    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	        public void onIabSetupFinished(IabResult result) {
	            Log.d(TAG, "Setup finished.");
	            if (!result.isSuccess()) {
	                complain("Problem setting up in-app billing: " + result);
	                return;
	            }

	            Log.d(TAG, "Setup successful. Querying inventory.");

	        }
			void complain(String message) {
				Log.e(TAG, "**** IslamicBookStore Error: " + message);
				
			}
	    }); 
		
	}
	
	/**
	 * Reads a flag from the Remove_adds preferences file, false when unset.
	 */
	private boolean Load_Remove_Adds(String key){
		  SharedPreferences sharedPreferences = getSharedPreferences("Remove_adds",0);
		  boolean status = sharedPreferences.getBoolean(key, false);
		  return status;
			
		}
	
	private int LoadPrefForFont(String key){
		  SharedPreferences sharedPreferences = getSharedPreferences("Setting_Font_pref",MODE_PRIVATE);
		  return sharedPreferences.getInt(key,30);
		}
	
private String LoadPrefFortheme(String key){
		  SharedPreferences sharedPreferences = getSharedPreferences("Setting_Theme_pref",MODE_PRIVATE);
		  return sharedPreferences.getString(key,"Day");
		  
		}
    /**
     * "Day" in any letter case selects the white drawable; every other value makes the layout
     * black, since the second setBackgroundColor call replaces the first.
     */
    public void changeBackground(String theme){
	   	 RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
	   	 if(theme.equalsIgnoreCase("Day")){
	   		 
	   		mainLayout.setBackgroundResource(R.drawable.white_bg);
		   
	   	 } else {

	   		mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
	   		mainLayout.setBackgroundColor(android.graphics.Color.BLACK);
	   	 }
   	
   }
    
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
      }
	
    /**
     * Reads the saved remove-ads status, false when nothing has been stored yet.
     */
    private Boolean LoadBuyStatusPref(){
		  SharedPreferences sharedPreferences = getSharedPreferences("InApp_Purchase_Status",0);
		  Boolean strSavedMem1 = sharedPreferences.getBoolean("inAppBuyStatus",false);
		  Boolean Ipur = strSavedMem1;
		  return Ipur;
		}
	
	/**
	 * Uses commit, so the status is written before the method returns.
	 */
	private void SaveBuyStatusPref(Boolean buyStatus){
		
	    SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", 0);
	    SharedPreferences.Editor prefEditor = gameSettings.edit();
	        prefEditor.putBoolean("inAppBuyStatus", buyStatus);
	        prefEditor.commit();
		  
		}
	
	/**
	 * Each menu action first closes the side menu when it is open, then starts its own activity or
	 * intent.
	 */
	public void onClick(View clickView) {
        switch (clickView.getId()) {
        
    	case R.id.layoutRateUs:                	
        	
        		if(flag){
        			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
            	}

    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
    	    	Uri.parse("https://play.google.com/store/apps/details?id=com.my.arabic.hisnul.muslim"));
    		startActivity(browserIntent);	
    		
                    
        break;
    	case R.id.layoutShare:                	
        	
        		if(flag){
        			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
            	}

    		Intent sendIntent = new Intent();
    	    sendIntent.setAction(Intent.ACTION_SEND);
    	    sendIntent.putExtra(Intent.EXTRA_TEXT, 
    	    	"Complete Hisnul Muslim Arabic Free eBook App: https://play.google.com/store/apps/details?id=com.my.arabic.hisnul.muslim");
    	    sendIntent.setType("text/plain");
    	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
    	    startActivity(Intent.createChooser(sendIntent, "Share via"));
    		
                    
        break;
    	case R.id.layoutSettings:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    		Intent intent=new Intent(mContext,SettingsMenu.class);
    		startActivity(intent);
    		
    	break;
    	case R.id.layoutMoreApps:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    		 Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
    		    Intent in = new Intent(Intent.ACTION_VIEW, uri);
    		    startActivity(in);
    		    
    	break;
    	case R.id.layoutQuran:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    	
    		// Opens another app by package name, or its store page when it is not installed.
    		StartMyQalamApp("com.myq.arabic.sahih.bukhari");
    		    
    	break;
    	case R.id.layoutTafseer:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    	
    		StartMyQalamApp("com.myq.arabic.tafseer.jalalain");
    		    
    	break;
    	case R.id.layoutPrayer:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    	
    		StartMyQalamApp("com.myq.arabic.tafseer.katheer");
    		    
    	break;
    	case R.id.layoutIslanicSMS:
    		if(flag){
    			
    			Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    	
    		StartMyQalamApp("com.myq.arabic.qasas.anbia");
    		    
    	break;
    	case R.id.layoutRemoveAds:
    		if(flag){
    	        
    			Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.left_out);
                 menuView.setVisibility(View.GONE);
                 menuView.startAnimation(animation);
                 flag = false;
         	}
    	// The stored status is re-read on each tap so that a purchase saved by the listener is
    	// seen at once.
    	IsItempurchase=LoadBuyStatusPref();	
    		if(IsItempurchase){
    			
    			Toast.makeText(NewDataShow.this, "You Have Already Purchased", Toast.LENGTH_SHORT).show();
    		}else{
    			// The purchase flow starts only when some network is active; mHelper must already
    			// have been created by InAppPurchase.
    			if(isNetworkConnected()){
    				mHelper.launchPurchaseFlow(NewDataShow.this, ITEM_SKU, RC_REQUEST,
			               mPurchaseFinishedListener, "");
    			}else{
    				Toast.makeText(NewDataShow.this, "No Internet Connection.", Toast.LENGTH_LONG).show();
    			}
   		    
    		}
    		
    	break;
    	case R.id.title_menu:

    		// Opening the menu makes it visible and brings it in front of the pager without an
    		// animation; closing plays the left_out animation.
    		if(!flag){
                    Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
            		menuView.setVisibility(View.VISIBLE);                    
                    menuView.bringToFront();
                    flag = true;
 
        	}else{
        		Animation animation = AnimationUtils.loadAnimation(NewDataShow.this,R.anim.left_out);
                menuView.setVisibility(View.GONE);
                menuView.startAnimation(animation);
                flag = false;
        	}
    		
            break;
    	// Shares shdata, the full text of the current section, with the book name as subject.
    	case R.id.sharebutton:
    	Intent sendIntents = new Intent();
	    sendIntents.setAction(Intent.ACTION_SEND);
	    sendIntents.putExtra(Intent.EXTRA_TEXT,shdata);
	    sendIntents.setType("text/plain");
	    sendIntents.putExtra(Intent.EXTRA_SUBJECT, book_name);
	    startActivity(Intent.createChooser(sendIntents, "Share via"));
    		break;


         default:
         	break;
         }
 }
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Closes an open side menu when leaving, so it is shut when the user returns.
		if(flag){
			
			menuView.setVisibility(View.GONE);
			flag = false;
    	}
		 
	}
	@Override
    protected void onRestart() {
		
		    // Re-reads the buy status and preferences, then rebuilds the adapter so every page is
		    // re-created with the new theme and font size; any exception from the rebuild is
		    // caught and ignored.
		    IsItempurchase = LoadBuyStatusPref();		
	 	    if(!IsItempurchase)
	 	    	InAppPurchase();   
		    fontSize=LoadPrefForFont("Font");
		    theme=LoadPrefFortheme("theme");
		    changeBackground(theme);
		    
		  
	
		    final ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		    
		    
		    try {
                MyPagerAdapter mAdapter = new MyPagerAdapter(NewDataShow.this);
                myPager.setAdapter(mAdapter);
                myPager.setCurrentItem(currPosition); 
             }
             catch (Exception e1) {
                 e1.toString();
             }
		    
		    
		    super.onRestart();
		}

	
	
/**
 * Builds one inflated page per section; the page count comes from
 * BookDataGetSet.getSectionListSize() and titles come from HeadingList, so both must cover the
 * same positions.
 */
public class MyPagerAdapter extends PagerAdapter {
	 
	 TextView secHeading_textview ;
 	 LinearLayout layoutText,headingLayout;
		
	    Activity activity;
	    
	    /**
	     * Looked up through the outer activity when the adapter is created, so the content view
	     * must already be set.
	     */
	    final ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);

	    public MyPagerAdapter(Activity act) {
	        activity = act;
	       
	        
	    }	

		@Override
	    public int getCount() {
	        
	        return BookDataGetSet.getSectionListSize();
	    }

	    @Override
		public Object instantiateItem(View collection, int position) {

	        
	        LayoutInflater inflater = (LayoutInflater)collection.getContext()
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View layout;
	    
	        
			layout=inflater.inflate(R.layout.datascreen, null);
			 headingLayout=(LinearLayout) layout.findViewById(R.id.layoutHeading);
			 secHeading_textview=(TextView) layout.findViewById(R.id.section_heading_btn);
			 data_textview=(TextView) layout.findViewById(R.id.dataTextview);
			 layoutText=(LinearLayout) layout.findViewById(R.id.layoutTextView);
			 
			 Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Regular234.otf");
	        	
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		            params.leftMargin = 10;
		            params.rightMargin = 10;
		            params.topMargin = 5;
		            params.gravity = Gravity.RIGHT;
		            secHeading_textview.setLayoutParams(params);
		            secHeading_textview.setTypeface(tf);
		            secHeading_textview.setText(HeadingList.get(position));
		           		          
		        	// Book type 0 reads the text by position alone; other types read the section
		        	// at the current heading position.
		        	if(reader.getBookType()==0){
		        		
		        		
		        		String text=reader.adnangetChapDataforShort(position);
		        		
		        		// split long text into chunks of at most intCutEnd characters, one TextView each
		        		int intCutEnd=9000;
		        	    int i=0;
		        		boolean blnEndOfString = false;
		        		while (blnEndOfString == false) {
		        	        strCut = text.trim();
			    			
			    			
			    			// Only the first pass, before any cut, sees the whole trimmed text, so
			    			// shdata gets the entire section of the page on screen.
			    			if(position==currPosition && i==0){
			    				shdata=strCut;
			    				count=count+1;
			    				}
			    			
		        	        if (strCut.length() > intCutEnd) {        	        	
		        	            strCut = strCut.substring(0, intCutEnd);
		        	            
		        	            textview[i]=new TextView(mContext);
		        	            
		        	            if (DataGetSet.getBookLanguage().equals("Arabic") |
		        						DataGetSet.getBookLanguage().equals("Urdu")){
		        	            	textview[i].setTypeface(tf);		        	            	
		        				}
		        	            textview[i].setText(strCut);
		        	            layoutText.addView(textview[i]);
		        	            i++;
		        	            // When the cap is reached inside this branch the loop ends; the
		        	            // else branch is therefore only reached with i below TextNo.
		        	            if(i>=TextNo)
		        	            blnEndOfString=true;
		        	            else
		        	            blnEndOfString=false;
		        	                    	     
		        	           
		        	            
		        	        } else {
		        	            textview[i]=new TextView(mContext);
	        	            
		        	            if (DataGetSet.getBookLanguage().equals("Arabic") |
		        						DataGetSet.getBookLanguage().equals("Urdu")){
		        	            	textview[i].setTypeface(tf);		        	            	
		        				}
		        	            textview[i].setText(strCut);
		        	            layoutText.addView(textview[i]);
		        	            blnEndOfString = true;
		        	        }        	      
		        	       
		        	       // Drops the chunk just shown by cutting its length off the front of the
		        	       // trimmed remainder.
		        	       if(!blnEndOfString)
		        	        text = text.trim().substring(strCut.length());
				    			
		        		}
		                
		        	}else{		
		        		
		        		// Same chunking as above; here the text depends on both the heading
		        		// position and the page position.
		        		String text=reader.adnangetSecData(BookDataGetSet.getHeadingListPos(), position);
		        		int intCutEnd=9000;
		        	    int i=0;
		        		boolean blnEndOfString = false;
		        		while (blnEndOfString == false) {
		        	        strCut = text.trim();
			    			
			    			if(position==currPosition && i==0)
			    				shdata=strCut;
			    			    			
		        	        if (strCut.length() > intCutEnd) {        	        	
		        	            strCut = strCut.substring(0, intCutEnd);
		        	            
		        	            textview[i]=new TextView(mContext);
		        	            
		        	            if (DataGetSet.getBookLanguage().equals("Arabic") |
		        						DataGetSet.getBookLanguage().equals("Urdu")){
		        	            	textview[i].setTypeface(tf);		        	            	
		        				}
		        	            textview[i].setText(strCut);
		        	            layoutText.addView(textview[i]);
		        	            i++;
		        	            if(i>=TextNo)
		        	            blnEndOfString=true;
		        	            else
		        	            blnEndOfString=false;
		        	                    	     
		        	           
		        	            
		        	        } else {
		        	            textview[i]=new TextView(mContext);
		        	            
		        	            if (DataGetSet.getBookLanguage().equals("Arabic") |
		        						DataGetSet.getBookLanguage().equals("Urdu")){
		        	            	textview[i].setTypeface(tf);		        	            	
		        				}
		        	            textview[i].setText(strCut);
		        	            layoutText.addView(textview[i]);
		        	            blnEndOfString = true;
		        	        }        	      
		        	       
		        	       if(!blnEndOfString)
		        	        text = text.trim().substring(strCut.length());
				    			
		        		}
		                
		        	}
	        	 
	    	// Runs after the chunk views exist so they also get the theme colour and font size.
	    	changeMyTheme(theme,fontSize);            
	            ((ViewPager) collection).addView(layout, 0);
	        
	        return layout;
	    }

	    
	    /**
	     * Day colours the text black on the item background; any other theme uses white text on
	     * title_ng. It also restyles the shared activity views and every filled slot of the
	     * textview array.
	     */
	    public void changeMyTheme(String theme, int fontSize) {
			if(theme.equalsIgnoreCase("Day")){
				data_textview.setTextColor(Color.BLACK);
				data_textview.setTextSize(fontSize);
				for(int i=0;i<TextNo;i++){
					if(textview[i] !=null){
						textview[i].setTextColor(Color.BLACK);
						textview[i].setTextSize(fontSize);
						
					}
				}
				headings.setTextColor(Color.BLACK);
				headings.setTextSize(fontSize);
				headings.setBackgroundResource(R.drawable.item_bg);
				secHeading_textview.setTextColor(Color.BLACK);
				secHeading_textview.setTextSize(fontSize);
				secHeading_textview.setBackgroundResource(R.drawable.item_bg);
				headingLayout.setBackgroundResource(R.drawable.item_bg);
				setting_btn.setBackgroundResource(R.drawable.black);
				shareButton.setBackgroundResource(R.drawable.shareappb);
				dividerBlack.setBackgroundResource(R.drawable.divider);
				bookName.setTextColor(Color.BLACK);
				bookName.setBackgroundResource(R.drawable.item_bg);
	    	 }else {
	    		    data_textview.setTextColor(Color.WHITE);
	    		    data_textview.setTextSize(fontSize);
	    		    for(int i=0;i<TextNo;i++){
						if(textview[i] !=null){
							textview[i].setTextColor(Color.WHITE);
							textview[i].setTextSize(fontSize);
							
						}
					}
				 	headings.setTextColor(Color.WHITE);
					headings.setTextSize(fontSize);
					headings.setBackgroundResource(R.drawable.title_ng);
					headingLayout.setBackgroundResource(R.drawable.title_ng);
					secHeading_textview.setTextColor(Color.WHITE);
					secHeading_textview.setTextSize(fontSize);
					secHeading_textview.setBackgroundColor(Color.BLACK);
					secHeading_textview.setBackgroundResource(R.drawable.title_ng);
					setting_btn.setBackgroundResource(R.drawable.white);
					shareButton.setBackgroundResource(R.drawable.shareappw);
					dividerBlack.setBackgroundResource(R.drawable.divider3);
					bookName.setTextColor(Color.WHITE);
					bookName.setBackgroundResource(R.drawable.title_ng);
					
	    	 	}
		}
		

	    /**
	     * Removes the page view that instantiateItem added, because that view itself was returned
	     * as the page key.
	     */
	    @Override
	    public void destroyItem(View collection, int position, Object object) {
	       
	        ((ViewPager) collection).removeView((View) object);
	    }
	    
	    

		@Override
	    public boolean isViewFromObject(View view, Object object) {
	        // instantiateItem returns the page view itself, so a page matches its key only by
	        // identity.
	        return view == ((View) object);
	    }

	    @Override
	    public Parcelable saveState() {
	        // Returns no saved state, so nothing about the pages survives a restore.
	        return null;
	    }
	    
	    /**
	     * Reads the same Setting_Font_pref file as the outer method, with the same default of 30.
	     */
	    private int LoadPrefForFont(String key){
			  SharedPreferences sharedPreferences = getSharedPreferences("Setting_Font_pref",MODE_PRIVATE);
			  return sharedPreferences.getInt(key,30);
			}
		
	private String LoadPrefFortheme(String key){
			  SharedPreferences sharedPreferences = getSharedPreferences("Setting_Theme_pref",MODE_PRIVATE);
			  return sharedPreferences.getString(key,"Day");
			}
	    public void changeBackground(String theme){
		   	 RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		   	 if(theme.equalsIgnoreCase("Day")){
		   		 
		   		mainLayout.setBackgroundResource(R.drawable.white_bg);
			   
		   	 } else {

		   		mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
		   		mainLayout.setBackgroundColor(android.graphics.Color.BLACK);
		   	 }
	    	
	    }
	    
	    /**
	     * Reads the brightness setting, 0 when unset.
	     */
	    public int LoadPrefForBrightness(String key){
			  SharedPreferences sharedPreferences = getSharedPreferences("Setting_Brightness_pref",MODE_PRIVATE);
			  return sharedPreferences.getInt(key,0);
			  
			}
	    
	    private Boolean LoadBuyStatusPref(){
			  SharedPreferences sharedPreferences = getSharedPreferences("InApp_Purchase_Status",0);
			  Boolean strSavedMem1 = sharedPreferences.getBoolean("inAppBuyStatus",false);
			  Boolean Ipur = strSavedMem1;
			  return Ipur;
			}
		
		private void SaveBuyStatusPref(Boolean buyStatus){
			
		    SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", 0);
		    SharedPreferences.Editor prefEditor = gameSettings.edit();
		        prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		        prefEditor.commit();
			  
			}

	
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the other app or the store page start in its own task.
	 */
	public void StartMyQalamApp(String package_name){
		Intent intent = getPackageManager().getLaunchIntentForPackage(package_name);
		if (intent != null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
		}else{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + package_name));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(browserIntent);
	    	
		}
	}
	
	
	/**
	 * Any active network counts as connected; the state of that network is not checked.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Releases the billing helper and nulls it so later code can see that no helper exists.
	    if (mHelper != null) mHelper.dispose();
	    mHelper = null;
	}
	
	@Override
	public void onBackPressed() {
		
		// A purchased user's back press also calls finish before the default handling.
		if(IsItempurchase){
			
		       finish();
		}    
		super.onBackPressed();
	}
	
	// Callback for when a purchase is finished
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		    {
		        // A failure with response 7 or 0 still counts as owned, so the status is saved as
		        // true and both this banner and HeadingListActivity's static banner are hidden;
		        // any other failure saves false.
		        if (result.isFailure()) {
		        	
		        	if (result.getResponse()==7 || result.getResponse()==0 ){
		        		SaveBuyStatusPref(true);
		        		IsItempurchase=true;
		        		HeadingListActivity.mAdView.setVisibility(AdView.GONE);
		        		mAdView.setVisibility(AdView.GONE);
		        	}else{
		        		SaveBuyStatusPref(false);
		        		IsItempurchase=false;
		        	}
		            
		            return;
		        }
		         
		        // A matching item or an OK result saves the status as true and starts the
		        // query-then-consume chain.
		        if (purchase.getSku().equals(ITEM_SKU) || result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_OK) {
		        	consumeItem();
		        	IsItempurchase=true;
		        	SaveBuyStatusPref(true); 
		        	
		        }
		    }
		};
		
		// Listener that's called when we finish querying the items we own
	    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        	
	           // A failed query ends the chain; otherwise the owned item is consumed
	           // asynchronously.
	           if (result.isFailure()) {
	        	   return;
	           }
	           else {
	        	   mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), 
		        			mConsumeFinishedListener);
	          } 
	        }
	    };
	    
	    /**
	     * First step of consumption: the inventory query result reaches
	     * mReceivedInventoryListener.
	     */
	    public void consumeItem() {
	        mHelper.queryInventoryAsync(mReceivedInventoryListener);
	    }
	    
	    // Called when consumption is complete
	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	        public void onConsumeFinished(Purchase purchase, IabResult result) 
	        {
	        	
	           // A successful consume stores false again, so the item can be bought once more; a
	           // failed consume leaves the status true.
	           if(result.isSuccess())
	        	   SaveBuyStatusPref(false);
	           else
	        	   SaveBuyStatusPref(true);	        	   
	        }
	    };
		
	

}
