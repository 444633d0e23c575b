/*
 * Reports use of a licence to the server and checks whether a user has expired, judging both only
 * by whether a per-user XML file on the server can be opened. insertTrace first probes the user's
 * trace file, asks the server to create it if the probe fails, then sends the trace with the user,
 * licence, login name, host and MAC. isExpired treats an openable per-user file under the expired
 * folder as expiry, and then deletes the local CONFIGURATIONS.XML. Responses are never read, and
 * all failures are swallowed.
 */
package IP;

import Constants.CL_Constants;

import Util.CL_Mac;
import Util.CL_Path;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * trackings
 */
public class CL_IPTraces implements CL_Constants
{

	static String URL_CREATE_TRACES_FILE = "http://www.licence-server.example/IP/createtracesfile.aspx?";
	
	static String URL_TRACE = "http://www.licence-server.example/IP/traces.aspx?";
	
	static String URL_TRACE_IF = "http://www.licence-server.example/XMLTRACES/";
	
	static String URL_END = "http://www.licence-server.example/XMLEXPIRED/";
	
	/**
	 * Insert a tracking
	 * @param _sUser
	 * @param _sLicence
	 */
	public static void insertTrace(String _sUser, String _sLicence)
	{
		boolean isOk = false;
		BufferedReader in = null;
		try
		{
			// Existence is judged only by whether the stream opens; any exception, including an
			// HTTP error status, counts as missing.
			URL homepage = new URL(URL_TRACE_IF + URLEncoder.encode(_sUser,"UTF-8") + ".XML");
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			isOk = true;
		}
		catch(Exception _e)
		{
			isOk = false;
		}
		finally
		{
			if (in != null) 
			{ 
				try { in.close(); } catch(Exception _ex) {}
				in = null; 
			}
		}
		if (!isOk)
		{
			try
			{
				// This runs only when the probe failed; its own failure is ignored, and the trace
				// below is still sent.
				URL homepage = new URL(URL_CREATE_TRACES_FILE + "us=" + URLEncoder.encode(_sUser,"UTF-8"));
				URLConnection myConnection = homepage.openConnection();
				in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			}
			catch(Exception _e) {}
			finally
			{
				if (in != null) 
				{ 
					try { in.close(); } catch(Exception _ex) {}
					in = null; 
				}
			}
		}
		try
		{
			// Unlike CL_IP.insertIP, this call also URL-encodes the licence.
			URL homepage = new URL(URL_TRACE + "us=" + URLEncoder.encode(_sUser,"UTF-8") + "&li=" + URLEncoder.encode(_sLicence,"UTF-8")+ "&un=" + URLEncoder.encode(System.getProperty("user.name"),"UTF-8") + "&cn=" + URLEncoder.encode(InetAddress.getLocalHost().getHostName(),"UTF-8")+ "&nw=" + URLEncoder.encode(CL_Mac.getMacAddress(),"UTF-8"));
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
		}
		catch(Exception _e) { return; }
		finally
		{
			if (in != null) 
			{ 
				try { in.close(); } catch(Exception _ex) {}
				in = null; 
			}
		}
	}
	
	/**
	 * Is the user expired? 
	 * @param _sUser
	 * @return true if expired
	 */
	public static boolean isExpired(String _sUser)
	{
		boolean ok = false;
		BufferedReader in = null;
		try
		{
			// A user whose file opens at this path counts as expired; any failure to open it,
			// including a lost network connection, counts as not expired.
			URL homepage = new URL(URL_END + URLEncoder.encode(_sUser,"UTF-8") + ".XML");
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			ok = true;
		}
		catch(Exception _e)
		{
			ok = false;
		}
		finally
		{
			if (in != null) 
			{ 
				try { in.close(); } catch(Exception _ex) {}
				in = null; 
			}
		}
		if (ok)
		{
			// Removes the same local pirate-list file that CL_IPPirates.forceTest downloads.
			if (new File(CL_Path.getDefault()+"XML/CONFIGURATIONS.XML").exists()) new File(CL_Path.getDefault()+"XML/CONFIGURATIONS.XML").delete();
		}
		
		return ok;	
	}
	
}
