package eu.dalrera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.ui.TextFieldUtil;

/**
 * Handles the spouse screen Spinner selections
 *
 */
public class SpouseSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SpouseEarnActivity activity;
	public final int mode;
	public SpouseSpinnerListener(SpouseEarnActivity rActivity,int ourMode) {
		// mode is set up to differentiate the spinners and avoid clicks on 1 leading to updates of others
		mode = ourMode; 
		activity = rActivity;
	}
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
				switch (mode) {
					// Position 0 shows the pension items and any other position hides them.
					case 0: activity.setPensionVisible(
								position == 0);
								break;
					
					// Position 1 shows the amount hint, and all other positions show the
					// percentage hint.
					default: if 
							(1 == position){
								activity.pensionEdit.setHint(activity.resources.getString(R.string.pensionHintTextEU));
							} else {
								activity.pensionEdit.setHint(activity.resources.getString(R.string.pensionHintTextPC));
								// A value of 50 or more is cleared when switching to percent, e.g.
								// an amount of 60 becomes 0.
								if (TextFieldUtil.readFloat(activity.pensionEdit) >= 50) {
									// Erase the nonsense value :)
									TextFieldUtil.setNumericText(0.0, activity.pensionEdit);
									}
							}
							// Ignore the selection made while the screen is first set up
							if (System.currentTimeMillis() - activity.lastResumeMillis > 500) {
										// After the 500 ms window, any change of mode blanks the
										// field, including a value just kept.
										activity.pensionEdit.setText("");
										Toast.makeText(activity, "%/e change, so please enter new value", Toast.LENGTH_LONG)
													.show();
							}
					break;
				}
	}
  public void onNothingSelected(AdapterView parent) {
    // Do nothing.
  }
}
