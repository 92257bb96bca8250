package eu.dalrera;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

/**
 * Opens the online help page at the given anchor
 *
 */
class HelpLinkDialogListener implements DialogInterface.OnClickListener { 
	final Resources resources;
	final int textResId; // String resource id of the anchor appended to the help URL
	final DalreRaApplication app;
    HelpLinkDialogListener(DalreRaApplication application, Resources res, int i) { 
            app=application;resources = res; textResId = i;
    } 
    public void onClick(DialogInterface dialog, int which) {
    	// The link is helpURLroot, then "#", then the anchor string.
    	Intent i =
		    new Intent(Intent.ACTION_VIEW, 
				    Uri.parse(resources.getString(R.string.helpURLroot) 
				    		+ "#" 
				    		+ resources.getString(textResId)));
	    // A new task flag is required because the activity is started from the application context
	    // rather than from an Activity.
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    app.startActivity(i);
    } 
}
