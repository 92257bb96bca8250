package tax.calc;

/**
 * Holds a numeric value along with associated label(s).
 * 
 *
 */
public class LabeledValue {

	private Number value;
	private String label;

	public String toString() {
		return this.label;
	}
	
	/**
	 * Callers cast getValue() to Float, so the value passed must be a boxed float.
	 */
	public LabeledValue(Number n, String l) {
		this.value = n;
		this.label = l;
	}
	
	public Number getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}	
}
