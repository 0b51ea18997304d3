// Stand-in for the DEC framework's context: the node path from the root and its number.
package dec;

public class DECTagCtx
{
	String _path;
	int _ctx;
	public DECTagCtx(String path, int ctx){
		_path = path;
		_ctx = ctx;
	}
}
