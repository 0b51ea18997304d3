// Stand-in for the DEC framework's Info: what a validator tells the host.
package dec;

import java.util.*;

public class Info
{
	public String _decName, _tipPerioada, _luna, _perioada, _an, _sumaControl, _denumire, _cif, _adresa, _telefon, _fax;
	public long _decId;
	public Map<String,Object> _values = new LinkedHashMap<>();
	public void setValue(String name, Object value){
		_values.put(name, value);
	}
}
