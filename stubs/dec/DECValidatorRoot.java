// Stand-in for the DEC framework's validator root; main does the host's part.
package dec;

import java.io.File;
import java.sql.*;
import java.util.*;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.*;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DECValidatorRoot extends DefaultHandler
{
	public boolean _attributeOK;
	public long _integerValue;
	public int _extractValuesFlag;
	public boolean _writeDB;
	public Info _info;
	public List<String> _errors = new ArrayList<>();
	public Attributes _attributes;
	public Set<String> _unread = new HashSet<>();
	private DECTag[] _tags;
	private DECTagCtx[] _ctxs;
	private DECTagStruct[] _nodes;
	private String _namespace;
	private Locator _locator;
	private int _line;
	private Deque<Integer> _open;
	private int[] _count;

	protected void init(DECTag[] tags, DECTagCtx[] ctxs, DECTagStruct[] nodes, String[] groupNames, String namespace){
		_tags = tags;
		_ctxs = ctxs;
		_nodes = nodes;
		_namespace = namespace;
	}
	public abstract void initializareDocument();
	public abstract void finalizareDocument(Info info);
	protected abstract DECDbAccessRoot getDbAccess();
	public abstract int validareStartTag(int ctx);
	public abstract int validareEndTag(int ctx);
	protected void endDeclaratie(int ctx){
	}

	public int parseDocument(File file, Info info, Connection connection) throws Exception{
		_info = info;
		_errors.clear();
		_open = new ArrayDeque<>();
		_count = new int[_nodes.length];
		_writeDB = connection != null;
		if (_writeDB){
			DECDbAccessRoot db = getDbAccess();
			db._connection = connection;
			db._decId = info._decId;
		}
		initializareDocument();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			factory.newSAXParser().parse(file, this);
		} catch (SAXException e){
			getXmlContext();
			if (_extractValuesFlag != 2) addError(3, "eroare XML", "", e.getMessage(), 1);
		}
		if (_writeDB) endDeclaratie(0);
		finalizareDocument(info);
		return _errors.size();
	}
	public void setDocumentLocator(Locator locator){
		_locator = locator;
	}
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
		int parent = _open.isEmpty() ? -1 : _open.peek();
		int node = -2;
		for (int i = 0; i < _nodes.length; ++i)
			if (_nodes[i]._parent == parent && _tags[_nodes[i]._tag]._name.equals(localName) && _namespace.equals(uri)) node = i;
		getXmlContext();
		if (node >= 0 && ++_count[node] > _nodes[node]._max) node = -2;
		if (node < 0 && parent > -2) addError(1, "element necunoscut sau in plus", qName, uri, 1);
		_open.push(node);
		if (node < 0) return;
		_attributes = attributes;
		validareStartTag(ctx());
		if (_extractValuesFlag == 2) throw new SAXException("perioada extrasa");
	}
	public void endElement(String uri, String localName, String qName){
		if (_open.peek() >= 0) validareEndTag(ctx());
		_open.pop();
	}
	private int ctx(){
		String path = "";
		for (int node : _open) path = node + path;
		for (DECTagCtx ctx : _ctxs) if (ctx._path.equals(path)) return ctx._ctx;
		return -1;
	}
	protected void getXmlContext(){
		_line = _locator.getLineNumber();
	}
	protected String adjustString(String s){
		return s == null ? "" : s.trim();
	}
	public void addError(int level, String descr, String name, String detail, int category){
		_errors.add("EAF".charAt(level - 1) + ": linia " + _line + ": " + (descr + " " + name).trim() + ": " + detail);
	}
	public String nextAttribute(String name, int len, int type, int mandatory){
		_unread.remove(name);
		String value = _attributes.getValue(name);
		_attributeOK = value == null ? mandatory != 1 : len <= 0 || value.length() <= len;
		if (!_attributeOK) addError(1, "eroare atribut", name, value == null ? "lipseste" : "mai lung de " + len, 1);
		return value;
	}
	public String nextAttributeInInterval(long min, long max, String name, int len, int type, int mandatory){
		String value = nextAttribute(name, len, type, mandatory);
		_integerValue = 0L;
		if (value == null || !_attributeOK) return value;
		_attributeOK = value.matches("-?\\d{1,18}") && Long.parseLong(value) >= min && Long.parseLong(value) <= max;
		if (_attributeOK) _integerValue = Long.parseLong(value);
		else addError(1, "eroare atribut", name, value + " nu e in [" + min + ", " + max + "]", 1);
		return value;
	}

	public static void main(String[] args) throws Exception{
		DECValidatorRoot validator = (DECValidatorRoot) Class.forName(args[0]).getConstructor().newInstance();
		Info info = new Info();
		Connection connection = null;
		if (args.length > 3){
			connection = DriverManager.getConnection(args[2]);
			connection.setAutoCommit(false);
			info._decId = Long.parseLong(args[3]);
		}
		if (args.length == 3) validator._extractValuesFlag = 1;
		System.out.println(validator.parseDocument(new File(args[1]), info, connection) == 0 ? "ok" : String.join("\n", validator._errors));
		System.out.println(info._decName + " " + info._perioada + "/" + info._an + " " + info._denumire + " " + info._cif + " " + info._values);
	}
}
