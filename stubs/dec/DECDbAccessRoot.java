// Stand-in for the DEC framework's database access.
package dec;

import java.sql.Connection;

public class DECDbAccessRoot
{
	protected Connection _connection;
	protected long _decId;
}
