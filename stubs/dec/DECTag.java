// Stand-in for the DEC framework's tag.
package dec;

public class DECTag
{
	String _name;
	public DECTag(String name, int id, int min, int max, boolean root){
		_name = name;
	}
}
