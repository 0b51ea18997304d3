/*
 * Reads one Rata element's index and procent attributes through the shared validator in checkTag,
 * then adds the parsed procent number to the parent D7's suma_procent in aggregation.
 */
package garteria.v0;

public class Rata extends DataObjectRoot
{
	public static final int TAG_COUNT = 1;
	public static final int ID_INT_RATA = 0;
	public static final int ID_INT_RATA_0_2 = 0;
	String _index;
	boolean _index_ok;
	String _procent;
	long _procent_f;
	boolean _procent_ok;
	public static final String CTX_RATA_0_2="0_2";
	public Rata(ValidatorImpl validator, DataObjectRoot parent){
		super(validator,parent,TAG_COUNT);
	}
	public void initialization(){
		_index = null;
		_index_ok = false;
		_procent = null;
		_procent_f = 0L;
		_procent_ok = false;
	}
	public void checkTag(int ctx){
		startValidation(ctx);
		_index = _validator.nextAttribute("index",3,4,1);
		_index_ok = _validator._attributeOK;
		_procent = _validator.nextAttributeInInterval(0L,99L,"procent",0,1,1);
		// _integerValue and _attributeOK are validator fields, so they are copied right after the
		// nextAttributeInInterval call whose results they hold.
		_procent_f = _validator._integerValue;
		_procent_ok = _validator._attributeOK;
		endValidation(ctx);
	}
	/**
	 * Assumes the parent given to the constructor is a D7; two Rata elements with procent 10 and
	 * 25 raise suma_procent by 35.
	 */
	public void aggregation(int ctx){
		((D7)_parent).suma_procent+=_procent_f;
	}
}
