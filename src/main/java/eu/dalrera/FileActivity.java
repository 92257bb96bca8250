/*
 * Shows a single text view as a placeholder tab.
 */
package eu.dalrera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FileActivity extends Activity{

	int viewCount=1;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DalreRaApplication taxApp = (DalreRaApplication) getApplication() ;
		
		TextView textview = new TextView(this);
        // viewCount starts at 1 and is incremented before it is printed, so a new instance shows
        // 2.
        textview.setText("This is the file tab, Tempvar: 0"
            + "\nAnd local var: "+ ++viewCount);
        setContentView(textview);
		
	}
}
