package eu.dalrera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.ui.TextFieldUtil;

/**
 * Handles selection of the earnings screen Spinner Items
 *
 */
public class SelfEarnSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SelfEarnActivity activity; // Save reference so can update model data etc
	public final int mode;
	public SelfEarnSpinnerListener(SelfEarnActivity ourActivity,int ourMode) {
	// mode distinguishes the spinners so a selection on one does not update the other
		activity = ourActivity; 
		mode = ourMode;
	}
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
				switch (mode) {
					// Position 0 shows the pension items and any other position hides them.
					case 0: activity.setPensionVisible(
								position == 0);
								break;
					
					default: // 1 = for %/
							// Position 1 shows the amount hint, and all other positions show the
							// percentage hint.
							if 
							(1 == position){
								activity.pensionEditText.setHint(activity.resources.getString(R.string.pensionHintTextEU));
							} else {
								activity.pensionEditText.setHint(activity.resources.getString(R.string.pensionHintTextPC));
								// A value of 50 or more is cleared when switching to percent, e.g.
								// an amount of 60 becomes 0.
								if (TextFieldUtil.readFloat(activity.pensionEditText) >= 50) {
									// Erase the nonsense value :)
									TextFieldUtil.setNumericText(0.0, activity.pensionEditText);
								}
							}
							// Within 500 ms of startTime a selection keeps the field. After that,
							// any change of mode blanks it and shows a notice.
							if (System.currentTimeMillis() - activity.startTime > 500) {
										activity.pensionEditText.setText("");
										Toast.makeText(activity, "%/\u20ac - enter new value", Toast.LENGTH_LONG)
													.show();
							}
					break;
				}
  	}


  public void onNothingSelected(AdapterView parent) {
    // Do nothing.
  }
}
