package Util;

import Constants.CL_Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/*****************************
 * MODULE  : UTIL
 ******************************/

public class CL_LogError implements CL_Constants
{
	// Attributs
	private static File fLogError = new File(DEFAULT_LOG + "ERROR" + CL_LogError.DATEFORMATyyyyddMMHHmmss.format(new Date()) + ".txt");
	/**
	 * Stays null until open() is called, so write() needs open() first. The timestamped name is
	 * fixed when the class loads.
	 */
	private static PrintStream pLogError = null;

	// Ouverture du fichier log
	public static void open() throws IOException
	{
		// Si le fichier existe
		if(fLogError.exists())
		{
			// Suppression du fichier
			fLogError.delete();
		}

		// Creation du fichier log
		fLogError.createNewFile();
		// Unlike the other logs, this one starts with no header line.
		pLogError = new PrintStream(fLogError, "UTF-8");
	}

	// Ecriture dans le fichier
	public static void write(String sText)
	{
		pLogError.println(sText);
	}

	// Fermeture du fichier
	public static void close()
	{
		// Harmless to call before open().
		if(pLogError != null)
			pLogError.close();
	}

	// Retour du fichier
	public static File getFile()
	{
		return fLogError;
	}
}
