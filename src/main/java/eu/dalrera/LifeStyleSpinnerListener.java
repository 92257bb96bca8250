package eu.dalrera;

import android.view.View;
import android.widget.AdapterView;

/**
 * Allow us to record selections when users select the associated drop down items.
 *
 */
public class LifeStyleSpinnerListener implements AdapterView.OnItemSelectedListener {
	//Need the reference back to the activity to save the selected values
	final LifeStyleActivity activity;
	/**
	 * Mode 0 stores the position as marital status, and any other mode stores it as property
	 * value.
	 */
	public final int mode;
	//
	public LifeStyleSpinnerListener(LifeStyleActivity ourActivity,int ourMode) {
		activity = ourActivity;
		mode = ourMode;
	}
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// mode distinguishes the spinners so a selection on one does not update the other
		switch (mode) {
			// The position is stored directly as the marital status; SpouseEarnActivity shows its
			// spouse form only for 1.
			case 0: activity.taxData.setMaritalStatus(position); break;
			default: activity.taxData.setPropertyValue(position); break;
		}
}


public void onNothingSelected(AdapterView parent) {
  // Do nothing.
}
}
