package tax.calc;

/**
 * The tax rules of one tax year. TaxResultActivity holds its calculators under this type.
 */
public interface TaxRule {

	TaxSummary calculateTax(Taxpayer t);

	String getYearLabel();
}
