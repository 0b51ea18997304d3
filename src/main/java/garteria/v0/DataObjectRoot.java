/*
 * Base for the element data objects, holding the shared validator and parent. Each checkTag runs
 * between startValidation, which marks every attribute unread, and endValidation, which reports
 * the leftovers and empties the set.
 */
package garteria.v0;

public abstract class DataObjectRoot
{
	ValidatorImpl _validator;
	DataObjectRoot _parent;
	public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int tagCount){
		_validator = validator;
		_parent = parent;
	}
	public abstract void initialization();
	public abstract void checkTag(int ctx);
	public abstract void aggregation(int ctx);
	public void setParams(){
		initialization();
	}
	public void startValidation(int ctx){
		for (int i = 0; i < _validator._attributes.getLength(); ++i) _validator._unread.add(_validator._attributes.getLocalName(i));
	}
	public void endValidation(int ctx){
		for (String name : _validator._unread) _validator.addError(1,"atribut necunoscut",name,"",1);
		_validator._unread.clear();
	}
}
