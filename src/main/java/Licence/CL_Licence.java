package Licence;

import Constants.CL_Constants;

import Util.CL_Mac;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Whether a name and a licence make a valid licence: only the vendor's licence server knows, so
 * it is asked, as CL_IP asks it. An empty field, a refusal or any failure answers false.
 */
public class CL_Licence implements CL_Constants
{
	private static String URL_LICENCE = "http://www.licence-server.example/IP/licences.aspx?";

	public static boolean controlLicence(Component _parent, String _sName, String _sLicence)
	{
		// Answers false without any request.
		if (_sName == null || _sLicence == null || _sName.equals("") || _sLicence.equals(""))
		{
			return false;
		}

		BufferedReader in = null;

		try
		{
			// Name, licence and MAC address are URL-encoded as UTF-8 into us, li and nw.
			URL homepage = new URL(URL_LICENCE + "us=" + URLEncoder.encode(_sName, "UTF-8") + "&li=" + URLEncoder.encode(_sLicence, "UTF-8") + "&nw=" + URLEncoder.encode(CL_Mac.getMacAddress(), "UTF-8"));

			in = new BufferedReader(new InputStreamReader(homepage.openConnection().getInputStream()));
			String inputLine = null;

			// The server answers NNN1NNN for a valid licence
			while ((inputLine = in.readLine()) != null)
			{
				// Only the first NNN<digits>NNN of each line counts. "NNN0NNN" or "NNN12NNN" is
				// not accepted, and reading goes on to the next line.
				Matcher myMatcher = Pattern.compile("NNN[0-9]+NNN").matcher(inputLine);

				if (myMatcher.find() && myMatcher.group().equals("NNN1NNN"))
				{
					return true;
				}
			}
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// The reader is closed on every path; close errors are ignored.
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (Exception e1)
			{
			}
		}

		return false;
	}
}
