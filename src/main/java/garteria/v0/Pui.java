/*
 * Holds the one required cifPui attribute of a Pui element, reset to null and then read between
 * the unknown-attribute checks.
 */
package garteria.v0;

public class Pui extends DataObjectRoot
{
	public static final int TAG_COUNT = 1;
	String _cifPui;
	public Pui(ValidatorImpl validator, DataObjectRoot parent){
		super(validator,parent,TAG_COUNT);
	}
	public void initialization(){
		_cifPui = null;
	}
	public void checkTag(int ctx){
		startValidation(ctx);
		_cifPui = _validator.nextAttribute("cifPui",13,1,1);
		endValidation(ctx);
	}
	public void aggregation(int ctx){
	}
}
