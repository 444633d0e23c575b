/*
 * Holds one shortcut as CL_Shortcuts reads and writes it: NAME, ADDRESS and the START flag. The
 * name has no setter because CL_Shortcuts.updateRecord finds the row to rewrite by its name.
 */
package Bean;

public class CL_BeanShortcut
{
	private String m_sName = null;
	private String m_sAddress = null;
	private boolean m_isStart = false;

	public CL_BeanShortcut(String _sName, String _sAddress, boolean _isStart)
	{
		m_sName = _sName;
		m_sAddress = _sAddress;
		m_isStart = _isStart;
	}

	public String getName()
	{
		return m_sName;
	}

	public String getAddress()
	{
		return m_sAddress;
	}

	public void setAddress(String _sAddress)
	{
		m_sAddress = _sAddress;
	}

	public boolean getStart()
	{
		return m_isStart;
	}

	public void setStart(boolean _isStart)
	{
		m_isStart = _isStart;
	}
}
