/*
 * Shows a WebView section whose start URL comes from a string resource, with its own page client
 * and refresh listener, and the download listener class that Html5237 uses. onCreate builds the
 * action bar refresh item, sets up the WebView for JavaScript, DOM storage, plugins and zoom, and
 * either restores saved history or loads the start page. onSaveInstanceState feeds that restore.
 * onPause and onResume forward to the WebView through reflection and to the cookie sync manager.
 * The Back key goes back in page history while any exists.
 */
package com.mivorio.dev80358.app97716;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html5239 extends Activity   {

	int appSectionId = -1;
	private int lastSelectedIndex = -1;
	com.markupartist.android.widget.e refreshItem;
	private boolean showBanner = false;
	WebView webView;


	boolean reloadPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html5239);
        if(appSectionId == -1) {
        // The index is fetched only when the field still holds its -1 default.
        appSectionId = ActivityNavigator.getActivityIndex(this);
        }
        ActivityNavigator.setupActionBar(this, appSectionId, MivorioDashboardActivity.getActionBarOption(this));

        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if(ab != null) {
        	 // The refresh item and its Html5239ReloadListener are set up only when the layout has
        	 // an action bar and the chain returns an item.
        	 refreshItem = ab.c(R.id.item_refresh).a(R.drawable.ic_title_refresh_default);
            if(refreshItem != null) {
            	refreshItem.a(new Html5239ReloadListener(this));
                ab.a(refreshItem);
            }
        }
        // Must precede the getInstance calls in onPause and onResume.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView)findViewById(R.id.webView1);
        	//			Add WebChromeClient to support more advanced use
        	//			 Add WebViewClient to override page behaviors
        	
        webView.setWebChromeClient(new WebChromeClient());
        // Page events go to Html5239PageClient, which is given this activity.
        webView.setWebViewClient(new Html5239PageClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
           	
        webView.getSettings().setDomStorageEnabled(true);
   		// Up to ECLAIR_MR1 (API level 7) only the boolean plugin switch exists; later levels take
   		// PluginState.ON.
   		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginsEnabled(true);    				
		} else {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);  				
		}
		webView.getSettings().setBuiltInZoomControls(true); 
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// With overview mode, a wide viewport makes pages open zoomed out to their full width.
		webView.getSettings().setUseWideViewPort(true);

          	//	  Add Download Listener
  		webView.setDownloadListener(new Html5237DownloadListener(this));

   		// On recreation the saved history is restored, and the start URL is loaded only for a
   		// fresh start.
   		if(savedInstanceState != null) {
   			webView.restoreState(savedInstanceState);
   		} else {
  			webView.loadUrl(getString(R.string.Html5239_webview_content));
   		}
        
        if(showBanner) {
        	View adView = AdHelper.createAdView(getLayoutInflater());
        	if(adView != null) {
        		LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
        		if(contentLayout != null) {
        			contentLayout.addView(adView);
        			if(AdHelper.isSmallScreen(this)) {
        				AdHelper.slideUp(adView, AdHelper.getAdDelay());        				
        			}
        		}
        	}
        }
        ActivityNavigator.getActivityTitle(this, appSectionId);
    }


 	   @Override
 	    protected void onSaveInstanceState(Bundle outState) {
 	   	super.onSaveInstanceState(outState);
 	   	// Writes the history that onCreate later reads back through restoreState.
 	   	webView.saveState(outState);
 	    }
 	
 	   /**
 	    * Looks the action bar up each time and does nothing when it is missing; hideProgress
 	    * passes GONE in the same way.
 	    */
 	   protected final void showProgress() {
   		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
           if(ab != null) {
       		ab.d(View.VISIBLE);
           }
       }

       protected final void hideProgress() {
   		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
           if(ab != null) {
       		ab.d(View.GONE);
           }
       }
 	   
 	       
 	    @Override
 	    public boolean onKeyDown(int keyCode, KeyEvent event) {
 	        // Check if the key event was the Back button and if there's history
 	        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
 	        	// Consuming the key stops the activity from closing while page history remains.
 	        	webView.goBack();
 	        	return true;
 	        }
 	        // If it wasn't the Back key or there's no web page history, bubble up to the default
 	        // system behavior (probably exit the activity)
 	        return super.onKeyDown(keyCode, event);
 	    }
 
    @Override
    protected void onStart() {
    	super.onStart();
 
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if(ab != null) {
        	ab.b(appSectionId);
        }
    }

    
  @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_options_menu, menu);

        return true;
    }
  
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection
        boolean result = true;
        
        switch (item.getItemId()) {
        case R.id.about:
            // Id 0 is the about dialog built in onCreateDialog; other items go to the default
            // handling.
            showDialog(0);
           break;
        default: {
        	result = super.onOptionsItemSelected(item);
        }
        }
    	return result;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
    		switch(id) {
    	case 0:
            try {
            	// If the package lookup fails, the dialog stays null.
            	dialog = AboutDialogs.createAboutDialog(this);
            } catch(PackageManager.NameNotFoundException e) {
            	// Do nothing, unable to get app info.
            }
            break;
    	default:
    		dialog = super.onCreateDialog(id);
    		break;
    	}
        return dialog;
    }
  
    
   
       
       
       
       @Override
       protected void onPause() {
           super.onPause();
           // The WebView is paused and cookie syncing is stopped while in the background; onResume
           // undoes both.
           callWebViewMethod("onPause");
           CookieSyncManager.getInstance().stopSync();
       }

       @Override
       protected void onResume() {
           super.onResume();
           callWebViewMethod("onResume");
           CookieSyncManager.getInstance().startSync();
           
       }
       
       /**
        * Finds a public no-argument WebView method by name and invokes it, ignoring any failure,
        * so a platform without the method gets no call.
        */
       private void callWebViewMethod(String name) {
       	if(webView != null) {
       		try {
       		    Method method = WebView.class.getMethod(name);
       		    method.invoke(webView);
       		} catch (NoSuchMethodException unused) {
       		} catch (IllegalAccessException unused) {
       		} catch (InvocationTargetException unused) {} 
       	} 
       }
       
       
}
