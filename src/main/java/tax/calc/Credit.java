package tax.calc;

/**
 * Credit for a tax calculation.
 *  
 */
public class Credit {
	String label;
	float amount;
	
	/**
	 * TaxSummary.totalCredits reads amount directly; the label is only for display.
	 */
	public Credit(String str, float amt) {
		label = str;
		amount = amt;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return label +": " + amount + "\n";
	}
	
}
