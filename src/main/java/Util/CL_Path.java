/*
 * Returns CL_Application.DEFAULT_JAR with a trailing separator, adding the platform separator only
 * when it ends in neither "/" nor that separator.
 */
package Util;

import Application.CL_Application;

import java.io.File;

public class CL_Path
{
	// Dossier d'installation, toujours termine par un separateur
	public static String getDefault()
	{
		if (CL_Application.DEFAULT_JAR.endsWith("/") || CL_Application.DEFAULT_JAR.endsWith(File.separator))
		{
			return CL_Application.DEFAULT_JAR;
		}

		return CL_Application.DEFAULT_JAR + File.separator;
	}
}
