/*
 * Main screen: a tab host whose four tabs each run their own activity, in the order
 * LifeStyleActivity, SelfEarnActivity, SpouseEarnActivity and TaxResultActivity. The window title
 * gets the package's version name appended. The tabs are not wired to each other here; the shown
 * tab activities share their data through the application object.
 */
package eu.dalrera;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

public class DalreRaMain extends TabActivity {

	/**
	 * Filled from PackageInfo in onCreate; stays null if the package lookup fails.
	 */
	String versionName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);


		try {
			// Flag 0 asks for no extra package details; only versionName is read.
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println(getClass() + " can't find version");
		}

		setTitle(getTitle() + " " + versionName);
		String tabLabel;

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Each tab combines a tag, a label and an icon from resources, and an Intent naming the
		// activity that fills its content. The tag strings are the ids the TabHost uses for the
		// tabs.
		intent = new Intent().setClass(this, LifeStyleActivity.class);
		tabLabel = res.getString(R.string.lifeStyleTabLabel);
		spec = tabHost
				.newTabSpec("lifeStyle")
				.setIndicator(tabLabel, res.getDrawable(R.drawable.ic_tab_lifestyle))
				.setContent(intent);
		// Tabs are indexed in the order they are added, so this one is tab 0.
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, SelfEarnActivity.class);
		tabLabel = res.getString(R.string.SelfEarnTabLabel);
		spec = tabHost
				.newTabSpec("earnSelf")
				.setIndicator(tabLabel,
						res.getDrawable(R.drawable.ic_tab_earn_self))
				.setContent(intent);
		
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, SpouseEarnActivity.class);
		tabLabel = res.getString(R.string.SpouseEarnTabLabel);
		spec = tabHost
				.newTabSpec("earnSpouse")
				.setIndicator(tabLabel,res.getDrawable(R.drawable.ic_tab_earn_spouse))
				.setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, TaxResultActivity.class);
		tabLabel = res.getString(R.string.taxTabLabel);
		spec = tabHost
				.newTabSpec("tax")
				.setIndicator(tabLabel,
						res.getDrawable(R.drawable.ic_tab_tax_results))
				.setContent(intent);
		tabHost.addTab(spec);
		// Opens on the first tab, the life-style one.
		tabHost.setCurrentTab(0);

	}
}
