package tax.calc;

/**
 * Deduction for a tax calculation.
 * 
 *  
 */
public class Deduction {
	String label;
	float amount;
	
	/**
	 * TaxSummary.totalDeductions reads amount directly; the label is only for display.
	 */
	public Deduction(String str, float amt) {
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
