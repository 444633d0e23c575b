/*
 * Holds the USER attribute of one row of XML/CONFIGURATIONS.XML.
 */
package Bean;

public class CL_BeanPirate
{
	private String m_sUser = null;

	public CL_BeanPirate(String _sUser)
	{
		m_sUser = _sUser;
	}

	public String getUser()
	{
		return m_sUser;
	}
}
