/*
 * Writes a declaration through the connection and id set on the base class. Each insert method
 * passes one object's fields to insert, which puts the id first, and endDeclaratie commits them
 * together.
 */
package garteria.v0;

import dec.DECDbAccessRoot;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DbAccessImpl extends DECDbAccessRoot
{
	String adresa_mail;
	public void insertD7(D7 d7){
		// Keeps the mail address of the last D7 inserted.
		adresa_mail = d7._mail;
		insert("d7", d7._luna, d7._an, d7._totalPlata_A, d7._den, d7._cif, d7._adresa, d7._telefon, d7._fax, d7._mail, d7._denR, d7._cifR, d7._adresaR,
			d7._numeIntocmit, d7._functiaIntocmit, d7._esalonare, d7._luni1, d7._mentinere, d7._modificare209_5, d7._luni2, d7._modificare209_13);
	}
	public void insertPui(Pui pui){
		insert("pui", pui._cifPui);
	}
	public void insertRata(Rata rata){
		insert("rata", rata._index, rata._procent);
	}
	public void endDeclaratie(int ctx){
		try {
			_connection.commit();
		} catch (SQLException e){
			throw new RuntimeException(e);
		}
	}
	private void insert(String table, String... values){
		// For n values the statement has n+1 placeholders. For example, insertPui gives "insert
		// into pui values(?,?)", with the id in the first and cifPui in the second, so the table's
		// column order must match.
		try (PreparedStatement statement = _connection.prepareStatement("insert into " + table + " values(?" + ",?".repeat(values.length) + ")")){
			statement.setLong(1, _decId);
			for (int i = 0; i < values.length; ++i) statement.setString(i + 2, values[i]);
			statement.executeUpdate();
		} catch (SQLException e){
			throw new RuntimeException(e);
		}
	}
}
