package Application.Model;

import Bean.CL_BeanParameter;

import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML/PARAMETERS.XML: one PARAMETER element a setting, with NAME and VALUE. The XML files of the
 * model are read and written by the helpers at the end of this class.
 */
public class CL_Parameters
{
	private static final String FILE = "XML/PARAMETERS.XML";

	public static String get(String _sName)
	{
		return get(FILE, _sName);
	}

	// Enregistre tout de suite
	public static void set(String _sName, String _sValue)
	{
		set(FILE, _sName, _sValue);
	}

	/**
	 * One bean per element in file order. An absent NAME or VALUE attribute reads as "".
	 */
	public static ArrayList<CL_BeanParameter> selectAll()
	{
		ArrayList<CL_BeanParameter> al = new ArrayList<>();
		ArrayList<Element> alRows = rows(load(FILE));

		for (int i = 0; i < alRows.size(); i++)
		{
			al.add(new CL_BeanParameter(alRows.get(i).getAttribute("NAME"), alRows.get(i).getAttribute("VALUE")));
		}

		return al;
	}

	public static void makeBak()
	{
		makeBak(FILE);
	}

	//---------- XML files of the model ---------------------------------------

	// Valeur de NAME dans le fichier, null si absente
	static String get(String _sFile, String _sName)
	{
		// With duplicate NAMEs, the first in file order wins.
		Element row = find(rows(load(_sFile)), "NAME", _sName);

		return (row == null) ? null : row.getAttribute("VALUE");
	}

	// Ecrit la valeur de NAME, ajoutee si absente
	static synchronized void set(String _sFile, String _sName, String _sValue)
	{
		// Every call reads, changes and rewrites the whole file. The lock on this class keeps two
		// such calls from losing each other's change.
		Document doc = load(_sFile);
		Element row = find(rows(doc), "NAME", _sName);

		if (row == null)
		{
			row = add(doc, "PARAMETER");
			row.setAttribute("NAME", _sName);
		}

		// A null value is stored as "", so get then returns "" and not null.
		row.setAttribute("VALUE", (_sValue == null) ? "" : _sValue);
		save(doc, _sFile);
	}

	// Supprime l'element de NAME
	static synchronized void delete(String _sFile, String _sName)
	{
		Document doc = load(_sFile);
		// Only the first matching element goes, and the file is rewritten only when one was found.
		Element row = find(rows(doc), "NAME", _sName);

		if (row != null)
		{
			row.getParentNode().removeChild(row);
			save(doc, _sFile);
		}
	}

	static synchronized Document load(String _sFile)
	{
		try
		{
			// The relative name is appended to CL_Path.getDefault() as is, with no separator
			// added. A missing or malformed file throws IllegalStateException with the full path;
			// null is never returned.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(CL_Path.getDefault() + _sFile));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(CL_Path.getDefault() + _sFile, e);
		}
	}

	static synchronized void save(Document _doc, String _sFile)
	{
		// Sans les blancs lus : l'indentation ecrit les siens
		ArrayList<Element> alRows = rows(_doc);
		// This drops every child of the root, comments included. Only the elements collected above
		// are put back, in their order.
		_doc.getDocumentElement().setTextContent(null);

		for (int i = 0; i < alRows.size(); i++)
		{
			_doc.getDocumentElement().appendChild(alRows.get(i));
		}

		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// The file is overwritten in place; errors come back as IllegalStateException with the
			// path.
			t.transform(new DOMSource(_doc), new StreamResult(new File(CL_Path.getDefault() + _sFile)));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(CL_Path.getDefault() + _sFile, e);
		}
	}

	// Les elements sous la racine, dans l'ordre du fichier
	static ArrayList<Element> rows(Document _doc)
	{
		ArrayList<Element> al = new ArrayList<>();

		// Only direct children of the root. Text, comments and deeper elements are skipped.
		for (Node n = _doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				al.add((Element) n);
			}
		}

		return al;
	}

	/**
	 * Returns the first match. An absent attribute reads as "", so a value of "" matches rows
	 * without it; a null value matches none.
	 */
	static Element find(ArrayList<Element> _alRows, String _sAttribute, String _sValue)
	{
		for (int i = 0; i < _alRows.size(); i++)
		{
			if (_alRows.get(i).getAttribute(_sAttribute).equals(_sValue))
			{
				return _alRows.get(i);
			}
		}

		return null;
	}

	static Element add(Document _doc, String _sTag)
	{
		// The new element goes last under the root with no attributes; the caller sets them and
		// saves.
		Element row = _doc.createElement(_sTag);
		_doc.getDocumentElement().appendChild(row);

		return row;
	}

	// Copie de sauvegarde a cote du fichier
	static void makeBak(String _sFile)
	{
		// For example "XML/PARAMETERS.XML" is copied to "XML/PARAMETERS.BAK". Nothing happens when
		// the file is missing.
		if (new File(CL_Path.getDefault() + _sFile).exists())
		{
			CL_File.copy(new File(CL_Path.getDefault() + _sFile), new File(CL_Path.getDefault() + _sFile.replace(".XML", ".BAK")));
		}
	}
}
