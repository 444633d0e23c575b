package Bean;

/**
 * Holds one extension name and the position-based ID given by CL_Extensions.selectAll.
 */
public class CL_BeanExtension
{
	private int m_iID = 0;
	private String m_sName = null;

	public CL_BeanExtension(int _iID, String _sName)
	{
		m_iID = _iID;
		m_sName = _sName;
	}

	public String getName()
	{
		return m_sName;
	}
}
