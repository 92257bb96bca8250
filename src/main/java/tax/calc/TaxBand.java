/*
 * Holds one banded charge: cumulative limits, percent rates and an exempt base, with income set by
 * the caller and per-band results written by computeBandTax.
 */
package tax.calc;

/**
 * A tax band used in calculations.
 * 
 *
 */
public class TaxBand {
	float income, tax;
	float[] bandRates, bandLimits;
	float[] bandIncomes, bandTaxes;
	float baseAmount;
	int bandCount;
	
	public TaxBand(String name, int numbRates, float exempt, boolean negatives,
			float[] rateLimits, float[] rates) {
		this.bandCount = numbRates;
		this.baseAmount = exempt;
		this.bandLimits = rateLimits;
		this.bandRates = rates;
		
		this.bandTaxes = new float[bandCount];
		this.bandIncomes = new float[bandCount];
	}

}
