// Stand-in for the DEC framework's node of the tag tree.
package dec;

public class DECTagStruct
{
	int _max, _parent, _tag;
	public DECTagStruct(int min, int max, int parent, int next, int child, int tag){
		_max = max;
		_parent = parent;
		_tag = tag;
	}
}
