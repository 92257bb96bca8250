package eu.dalrera;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing
 *
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener { 
    /**
     * Both arguments are ignored and no state is kept.
     */
    public EmptyDialogClickListener(DalreRaApplication application, int i) { 
    } 

    public void onClick(DialogInterface dialog, int which) { 
            // The empty method means do nothing. 
    } 
}
