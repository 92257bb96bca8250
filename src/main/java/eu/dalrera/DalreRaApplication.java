/*
 * Holds the Taxpayer that the activities share, reading it at start-up from the private file
 * "user_file" and writing it back when asked. loadTaxData swaps in the copy read from disk.
 * onCreate falls back to a new Taxpayer when that load fails. saveTaxData serializes whatever
 * object is current over the same file. showHelpDialog builds an alert on a given activity, using
 * text from string resource ids.
 */
package eu.dalrera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import tax.calc.Taxpayer;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DalreRaApplication extends Application {

	/**
	 * Activities reach this through getTaxData. loadTaxData can replace it with a new object, so a
	 * caller holding an older reference must fetch it again to see the current one.
	 */
	private Taxpayer taxData;
		
	
	  public Taxpayer getTaxData() {
	        return taxData;
	    }
	  // returns 0 when loaded, 1 when the file is missing, 2 on any other failure
	  public int loadTaxData () {
		  // Must match the name saveTaxData writes to.
		  final String USER_FILE="user_file";
		  FileInputStream file = null;
		  ObjectInputStream in = null;
		  // Stays 0 unless a catch or the close below changes it. A failed close also gives 2,
		  // even after a good read.
		  int status = 0;
		    try {
		      file = openFileInput (USER_FILE);
		      in = new ObjectInputStream (file);
		      Object p = in.readObject ();
		      // An object of another type is ignored, and taxData keeps its earlier value.
		      if (p != null && p instanceof Taxpayer) {
		        taxData = (Taxpayer) p;
		      }
		    } catch (EOFException eofe) {
		      // Reached when the file ends before a whole object has been read.
		      status = 2;
		    } catch (ClassNotFoundException cnfe) {
		      System.out.println ("ClassNotFoundException");
		      status = 2;
		    } catch (FileNotFoundException fnf) {
		      System.out.println ("FileNotFoundException");
		      status = 1;
		    } catch(IOException ioi) {
		      System.out.println("IOException");
		      status = 2;
		    } finally {
		      try {
		        // An empty or corrupt file fails in the ObjectInputStream constructor, leaving in
		        // null, so the file itself is closed then.
		        if (in != null) in.close ();
		        else if (file != null) file.close ();
		      } catch (IOException ex) {
		        System.out.println ("...IOException");
		        status = 2;
		      }
		    }
		    return status;
	    	
	  }
	  
	  /**
	   * helpmessage is a string resource id shown as the message. webpage is only passed on to
	   * HelpLinkDialogListener for the neutral button. The dialog is built on the given activity,
	   * while its strings come from the application's resources.
	   */
	  public void showHelpDialog(int webpage,Activity activity,int helpmessage) {
			Resources resources = getResources();
			AlertDialog dialog = new AlertDialog.Builder(activity).create();

			dialog.setMessage(resources.getString(helpmessage));

			dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources
					.getString(R.string.okButtonText),
					new EmptyDialogClickListener(DalreRaApplication.this, 1));

			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, resources
					.getString(R.string.webButtonHelpText),
					new HelpLinkDialogListener(DalreRaApplication.this,
							resources,webpage));

			dialog.show();
		}
	  /**
	   * Writes taxData, whichever object it currently is, as a single object into the file that
	   * loadTaxData reads.
	   */
	  public void saveTaxData() {
		  ObjectOutputStream out = null;
		    try {
		      // MODE_PRIVATE overwrites the earlier file. A failure is printed and shown to the
		      // user.
		      out = new ObjectOutputStream (openFileOutput ("user_file", Context.MODE_PRIVATE));
		      out.writeObject (taxData);
		    } catch(FileNotFoundException fnf) {
		        System.out.println("file not found");
		        Toast.makeText(this, "Your entries could not be saved", Toast.LENGTH_LONG).show();
		    } catch (IOException ioe) {
		        System.out.println("i/o exception");
		        Toast.makeText(this, "Your entries could not be saved", Toast.LENGTH_LONG).show();
		    } finally {
		      // out is null when opening the stream failed, and then nothing is closed. Otherwise
		      // the flush pushes buffered bytes to the file before close.
		      if (out != null) {
		        try {
		          out.flush ();
		          out.close ();
		        } catch (IOException ex) {
		          System.out.println ("IOException");
		          Toast.makeText(this, "Your entries could not be saved", Toast.LENGTH_LONG).show();
		        }
		      }
		    }
	  }

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity. A missing or unreadable file (status 1 or 2) starts the app
		// from an empty Taxpayer instead.
		int status=loadTaxData ();
		if (status!=0) taxData= new Taxpayer();
		
	}

}
