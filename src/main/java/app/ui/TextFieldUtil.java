/*
 * Writes a number into an EditText truncated to int, blank for 0, and reads text back as a float,
 * 0 when unparsable.
 */
package app.ui;

import android.widget.EditText;

public class TextFieldUtil {

	public static void setNumericText(double value, EditText text) {
		text.setText(String.valueOf((int) value));
		if(0 == value) {
			text.setText("");
		}
	}

	public static float readFloat(EditText text) {
		float v = 0;
		try {
			v = Float.parseFloat(text.getText().toString());
		} catch (NumberFormatException nfe) {			
		}
		return v;
	}
}
