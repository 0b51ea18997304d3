/*
 * Holds the attributes of one D7 element as the text read from it. checkTag reads each named
 * attribute through the shared validator into a field, between startValidation and endValidation,
 * so any attribute left unread is reported as unknown. initialization zeroes suma_procent, and
 * aggregation converts it to text. DbAccessImpl.insertD7 writes these fields in their declared
 * order.
 */
package garteria.v0;

public class D7 extends DataObjectRoot
{
	public static final int TAG_COUNT = 1;
	String _luna;
	String _an;
	String _totalPlata_A;
	String _den;
	String _cif;
	String _adresa;
	String _telefon;
	String _fax;
	String _mail;
	String _denR;
	String _cifR;
	String _adresaR;
	String _numeIntocmit;
	String _functiaIntocmit;
	String _esalonare;
	String _luni1;
	String _mentinere;
	String _modificare209_5;
	String _luni2;
	String _modificare209_13;
	/**
	 * D7 itself only zeroes this. aggregation converts whatever value it holds at that moment into
	 * suma_procent_s.
	 */
	long suma_procent;
	String suma_procent_s;
	public D7(ValidatorImpl validator, DataObjectRoot parent){
		super(validator,parent,TAG_COUNT);
	}
	public void initialization(){
		suma_procent = 0L;
	}
	public void checkTag(int ctx){
		startValidation(ctx);
		// luna must also be an integer from 1 to 12, on top of the length limit of 2, but the
		// field still keeps the text as given.
		_luna = _validator.nextAttributeInInterval(1L,12L,"luna",2,1,1);
		_an = _validator.nextAttribute("an",4,1,1);
		_totalPlata_A = _validator.nextAttribute("totalPlata_A",15,1,1);
		_den = _validator.nextAttribute("den",200,2,1);
		_cif = _validator.nextAttribute("cif",13,1,1);
		_adresa = _validator.nextAttribute("adresa",1000,2,1);
		// A trailing 0 marks optional attributes such as telefon, fax and the R fields, so these
		// fields may be null.
		_telefon = _validator.nextAttribute("telefon",15,2,0);
		_fax = _validator.nextAttribute("fax",15,2,0);
		_mail = _validator.nextAttribute("mail",200,2,1);
		_denR = _validator.nextAttribute("denR",200,2,0);
		_cifR = _validator.nextAttribute("cifR",13,1,0);
		_adresaR = _validator.nextAttribute("adresaR",1000,2,0);
		_numeIntocmit = _validator.nextAttribute("numeIntocmit",75,2,1);
		_functiaIntocmit = _validator.nextAttribute("functiaIntocmit",50,2,1);
		_esalonare = _validator.nextAttribute("esalonare",1,1,0);
		_luni1 = _validator.nextAttribute("luni1",2,1,0);
		_mentinere = _validator.nextAttribute("mentinere",1,1,0);
		_modificare209_5 = _validator.nextAttribute("modificare209_5",1,1,0);
		_luni2 = _validator.nextAttribute("luni2",2,1,0);
		_modificare209_13 = _validator.nextAttribute("modificare209_13",1,1,0);
		// This must follow every nextAttribute call, since it reports whatever attribute of the
		// element none of them named.
		endValidation(ctx);
	}
	public void aggregation(int ctx){
		suma_procent_s = Long.toString(suma_procent);
	}
}
