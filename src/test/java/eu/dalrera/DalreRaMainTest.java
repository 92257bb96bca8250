/*
 * Checks startup under Robolectric: the application finds no saved data on its first load and
 * holds a fresh single taxpayer. Then the main activity's title carries the package version, and
 * its tab host offers four tabs, each checked for its tag, its label and the activity its intent
 * launches.
 */
package eu.dalrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DalreRaMainTest {

	@Test
	public void startsWithFourTabsAndAFreshTaxpayer() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		DalreRaApplication app = (DalreRaApplication) application;
		// A return of 1 goes with no saved file yet, and the taxpayer held is then a new one.
		assertEquals(1, app.loadTaxData());
		assertNotNull(app.getTaxData());
		assertEquals(0, app.getTaxData().getMaritalStatus());

		DalreRaMain main = Robolectric.buildActivity(DalreRaMain.class).setup().get();
		String version = app.getPackageManager().getPackageInfo("eu.dalrera", 0).versionName;
		assertEquals("1.0", version);
		// The title is the app name, a space and the package versionName.
		assertEquals(app.getString(R.string.app_name) + " 1.0", main.getTitle().toString());

		TabHost tabHost = main.getTabHost();
		String[] tags = {"lifeStyle", "earnSelf", "earnSpouse", "tax"};
		int[] labels = {R.string.lifeStyleTabLabel, R.string.SelfEarnTabLabel, R.string.SpouseEarnTabLabel, R.string.taxTabLabel};
		Class<?>[] activities = {LifeStyleActivity.class, SelfEarnActivity.class, SpouseEarnActivity.class, TaxResultActivity.class};
		// The first tab is current before any tab is chosen.
		assertEquals("lifeStyle", tabHost.getCurrentTabTag());
		for (int i = 0; i < tags.length; i++) {
			tabHost.setCurrentTab(i);
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			// The shadow spec gives back the indicator label and the intent that starts the tab's
			// activity, which a plain TabSpec does not expose.
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tags[i]);
			assertEquals(app.getString(labels[i]), shadowOf(spec).getIndicatorLabel());
			assertEquals(activities[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}
}
