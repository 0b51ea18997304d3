/*
 * Validates a D7 declaration made of one D7 root, Pui children and up to MAX_OCC_RATA Rata
 * children. The base class calls validareStartTag and validareEndTag with a context index from
 * _tagCtx. These handlers check attributes into reusable tag objects, run their aggregation, and
 * then either store snapshot clones in lists or write rows through DbAccessImpl when _writeDB is
 * set. initializareDocument has to run before any tag event, because the handlers dereference the
 * tag objects it creates. finalizareDocument copies D7 fields and the collected lists into an
 * Info.
 */
package garteria.v0;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECTagCtx;
import dec.DECTagStruct;
import dec.DECValidatorRoot;
import dec.Info;

import java.util.ArrayList;
import java.util.List;

public class ValidatorImpl extends DECValidatorRoot
{
	static final String DEC_NAMESPACE="mfp:anaf:dgti:d7:declaratie:v1";
	static final int ID_D7=0;
	static final int ID_PUI=1;
	static final int ID_RATA=2;
	/**
	 * Also sizes the preallocated _Rata array, so Rata elements fill fixed slots rather than new
	 * objects.
	 */
	static final int MAX_OCC_RATA=12;

	/**
	 * Entries are in ID_ order: each DECTag's second argument equals its index in this array.
	 */
	private static DECTag[] _taguri = {
		new DECTag("D7",ID_D7,1,1,true),
		new DECTag("Pui",ID_PUI,0,-10000,false),
		new DECTag("Rata",ID_RATA,0,MAX_OCC_RATA,false)
	};
	private static DECTagCtx[] _tagCtx = {
		new DECTagCtx("0",0),
		new DECTagCtx("01",1),
		new DECTagCtx("02",2)
	};
	private static DECTagStruct[] _nodeStruct={
			new DECTagStruct(1, 1, -1,-1, 1,0),
			new DECTagStruct(0, 10000, 0,2, -1,1),
			new DECTagStruct(0, MAX_OCC_RATA, 0,-1, -1,2)
	};
	//tabela cu tagurile enumerate din grupuri
	private static String[] _groupNames = new String[] {
	};


	/**
	 * A non-null _dbObj turns off clone collection in the end-tag handlers and makes
	 * finalizareDocument return at once.
	 */
	private DbAccessImpl _dbObj;
	D7 _D7;
	long _idD7;
	/**
	 * Each clone list holds one snapshot per element, tagged with a running id and the id of its
	 * D7 parent.
	 */
	List<Object> _colD7;
	int _cntPui;
	boolean _existsPui;
	Pui _Pui;
	long _idPui;
	List<Object> _colPui;

	/**
	 * Counts closed Rata elements and is also the slot index the next Rata start tag fills.
	 */
	int _cntRata;
	boolean _existsRata;

	Rata [] _Rata;
	long _idRata;
	List<Object> _colRata;

	public ValidatorImpl (){
		super();
		_dbObj = null;
		_D7 = null;
		_idD7 = 0L;
		_colD7 = new ArrayList<Object>();
		_Pui = null;
		_idPui = 0L;
		_colPui = new ArrayList<Object>();
		_Rata = null;
		_idRata = 0L;
		_colRata = new ArrayList<Object>();
		init(_taguri, _tagCtx, _nodeStruct, _groupNames, DEC_NAMESPACE);
	}
	@Override
	public void initializareDocument() {
		// Tag objects are allocated on the first call only; later documents reuse them through
		// setParams, so the Rata array is never reallocated.
		if (_D7 == null){
			_D7 = new D7(this, null);
			_Pui = new Pui(this, _D7);
			_Rata = new Rata[MAX_OCC_RATA];
			for(int i=0;i<MAX_OCC_RATA;++i) _Rata[i] = new Rata(this, _D7);
		}else {
			_D7.setParams();
			_Pui.setParams();
			for(int i=0;i<MAX_OCC_RATA;++i) _Rata[i].setParams();
		}
	}
	@Override
	public void finalizareDocument(Info info) {
		// When _extractValuesFlag is non-zero, only the name and period fields are filled before
		// returning.
		if (_dbObj != null) return;
		info._decName = "d7";
		info._tipPerioada="L";
		info._luna = adjustString(_D7._luna);
		// The period is monthly, so _perioada takes the same _luna value as _luna does.
		info._perioada = adjustString(_D7._luna);
		info._an= adjustString(_D7._an);
		if (_extractValuesFlag != 0) return;
		info._sumaControl = adjustString(_D7._totalPlata_A);
		info._denumire = adjustString(_D7._den);
		info._cif = adjustString(_D7._cif);
		info._adresa = adjustString(_D7._adresa);
		info._telefon = adjustString(_D7._telefon);
		info._fax  = adjustString(_D7._fax);
		info.setValue("cntPui",_cntPui);
		info.setValue("cntRata",_cntRata);
		info.setValue("D7",_colD7); 
		info.setValue("Pui",_colPui);
		info.setValue("Rata",_colRata);
		info.setValue("mail", adjustString(_D7._mail));
		info.setValue("denR", adjustString(_D7._denR));
		info.setValue("cifR", adjustString(_D7._cifR));
		info.setValue("adresaR", adjustString(_D7._adresaR));
		info.setValue("numeIntocmit", adjustString(_D7._numeIntocmit));
		info.setValue("functiaIntocmit", adjustString(_D7._functiaIntocmit));
		info.setValue("esalonare", adjustString(_D7._esalonare));
		info.setValue("luni1", adjustString(_D7._luni1));
		info.setValue("mentinere", adjustString(_D7._mentinere));
		info.setValue("modificare209_5", adjustString(_D7._modificare209_5));
		info.setValue("luni2", adjustString(_D7._luni2));
		info.setValue("modificare209_13", adjustString(_D7._modificare209_13));
		info.setValue("suma_procent", adjustString(_D7.suma_procent_s));

	}
	@Override
	protected DECDbAccessRoot getDbAccess() {
		// Assigning _dbObj here is what switches the handlers and finalizareDocument into database
		// mode.
		_dbObj = new DbAccessImpl(); 
		return _dbObj;
	}
	@Override
	public int validareStartTag(int ctx){
		getXmlContext();
		// contextele din _tagCtx: 0=D7, 1=Pui, 2=Rata
		switch(ctx){
			case 0:
				// Ids and clone lists are reset only in clone-collecting mode, but child counters
				// and flags are reset for every D7.
				if (_dbObj == null && _extractValuesFlag == 0){
					_idD7=0L;
					_colD7.clear();
					_idPui=0L;
					_colPui.clear();
					_idRata=0L;
					_colRata.clear();
			    }
				_cntPui = 0;
				_existsPui = false;
				_cntRata = 0;
				_existsRata = false;
				_D7.initialization();
				_D7.checkTag(0);
                if (_extractValuesFlag == 1) _extractValuesFlag = 2;
               	// D7 is written at its start tag, before any Pui or Rata row, since those are
               	// written at their end tags.
               	if (_writeDB) _dbObj.insertD7(_D7);
                break;
			case 1:
				_Pui.initialization();
				_Pui.checkTag(0);
				_existsPui = true;
				break;
			case 2:
				// _cntRata is not advanced here; the matching end tag does that. After two Rata
				// elements it is 2, so the third start tag fills _Rata[2].
				_Rata[_cntRata].initialization();
				_Rata[_cntRata].checkTag(0);
				_existsRata = true;
				break;

			default:
				return 0;
		}//switch
		return 0;
	}//validareStartTag

	@Override
	public int validareEndTag(int ctx){
		getXmlContext();
		switch(ctx){
			case 0:
				// Runs after every child end tag, and each Rata end tag has already added its
				// procent into _D7.suma_procent.
				_D7.aggregation(0);
				if (_dbObj == null)
					_colD7.add(new CloneD7(_D7,_idD7,0L));
				// Child clones read _idD7 before this increment, so their parent id equals this
				// D7's id.
				++_idD7;
				if(_writeDB) {
					// A mail failure is recorded as an error instead of propagating. Text longer
					// than 450 characters is cut to its first 450.
					try {
						new SendMail().sendAttach("noreply@portal.example", _dbObj.adresa_mail, "Cerere de acordare a esalonarii la plata, in forma simplificata, conf. Ordonantei Guvernului nr. 11/2021", "Cerere de acordare a esalonarii la plata, in forma simplificata, conf. Ordonantei Guvernului nr. 11/2021", "/D112/SURSAAIX/" + Long.toString(_info._decId) + ".pdf" , Long.toString(_info._decId) + ".pdf");
					}catch(Throwable t) {
						 addError(1,"eroare transmitere email","",
								   	t.toString().length() > 450 ? "eroare mail:"+t.toString().substring(0,450) :  t.toString(),3);
					     
					}
				}
			break;
			case 1:
				_Pui.aggregation(0);
				if (_dbObj == null)
					_colPui.add(new ClonePui(_Pui,_idPui,_idD7));
				++_idPui;
				if (_writeDB) _dbObj.insertPui(_Pui);
				++_cntPui;
                break;
			case 2:
				_Rata[_cntRata].aggregation(0);
				if (_dbObj == null)
					_colRata.add(new CloneRata(_Rata[_cntRata],_idRata,_idD7));
				++_idRata;
				if (_writeDB) _dbObj.insertRata(_Rata[_cntRata]);
				// Incremented last so that _Rata[_cntRata] above still refers to the element just
				// closed.
				++_cntRata;
	            break;

			default:
				return 0;
		}//switch
		return 0;
	}//validareEndTag

	/**
	 * Needs getDbAccess to have run, as _dbObj is used without a null check.
	 */
	protected void endDeclaratie(int ctx) {
		_dbObj.endDeclaratie(ctx);
	}
	/**
	 * Clone classes copy field references at end-tag time, because the next element's
	 * initialization resets the reused tag object.
	 */
	public static class ClonePui{
		long __id=0L;
		long __idParinte=0L;
		String _cifPui;
		public ClonePui(Pui pui, long id, long idParinte){
			__id=id;
			__idParinte = idParinte;
			_cifPui = pui._cifPui;
		}
	}
	public static class CloneRata{
		long __id=0L;
		long __idParinte=0L;
		String _index;
		String _procent;
		public CloneRata(Rata rata, long id, long idParinte){
			__id=id;
			__idParinte = idParinte;
			_index = rata._index;
			_procent = rata._procent;
		}
	}
	/**
	 * validareEndTag passes 0L as __idParinte because D7 is the root.
	 */
	public static class CloneD7{
		long __id=0L;
		long __idParinte=0L;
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
		public CloneD7(D7 d7, long id, long idParinte){
			__id=id;
			__idParinte = idParinte;
			_luna = d7._luna;
			_an = d7._an;
			_totalPlata_A = d7._totalPlata_A;
			_den = d7._den;
			_cif = d7._cif;
			_adresa = d7._adresa;
			_telefon = d7._telefon;
			_fax = d7._fax;
			_mail = d7._mail;
			_denR = d7._denR;
			_cifR = d7._cifR;
			_adresaR = d7._adresaR;
			_numeIntocmit = d7._numeIntocmit;
			_functiaIntocmit = d7._functiaIntocmit;
			_esalonare = d7._esalonare;
			_luni1 = d7._luni1;
			_mentinere = d7._mentinere;
			_modificare209_5 = d7._modificare209_5;
			_luni2 = d7._luni2;
			_modificare209_13 = d7._modificare209_13;
		}
	}
}
