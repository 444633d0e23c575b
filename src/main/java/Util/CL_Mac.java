/*
 * Returns the hardware address of the first network interface with a non-empty one, as uppercase
 * hex pairs joined by hyphens, or "" when none is found.
 */
package Util;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class CL_Mac
{
	// Adresse materielle de la machine, "" s'il n'y en a pas
	public static String getMacAddress()
	{
		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

			while (interfaces != null && interfaces.hasMoreElements())
			{
				byte[] mac = interfaces.nextElement().getHardwareAddress();

				if (mac != null && mac.length > 0)
				{
					StringBuilder sb = new StringBuilder();

					for (int i = 0; i < mac.length; i++)
					{
						// Each byte prints unsigned: {10, -1} gives "0A-FF". The hyphen is left
						// off after the last byte.
						sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
					}

					return sb.toString();
				}
			}
		}
		catch (Exception e)
		{
		}

		// This is also the result when listing the interfaces throws.
		return "";
	}
}
