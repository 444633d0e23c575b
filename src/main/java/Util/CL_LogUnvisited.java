package Util;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class CL_LogUnvisited implements CL_Constants
{
	// Attributs
	private static File fLogUnvisited = new File(DEFAULT_LOG + "UNVISITED" + CL_LogUnvisited.DATEFORMATyyyyddMMHHmmss.format(new Date()) + ".txt");
	/**
	 * Stays null until open() is called, so write() needs open() first. The timestamped name is
	 * fixed when the class loads, so reopening reuses it.
	 */
	private static PrintStream pLogUnvisited = null;

	// Ouverture du fichier log
	public static void open() throws IOException
	{
		// Si le fichier existe
		if(fLogUnvisited.exists())
		{
			// Suppression du fichier
			fLogUnvisited.delete();
		}

		// Creation du fichier log
		fLogUnvisited.createNewFile();
		// Any existing file is deleted first, so every open() starts an empty UTF-8 log under the
		// translated header.
		pLogUnvisited = new PrintStream(fLogUnvisited, "UTF-8");

		// Log de debut
		pLogUnvisited.println("***** " + CL_Translations.translateByID(30, CL_Application.m_sLang) + " *****");
		pLogUnvisited.println();
	}

	// Ecriture dans le fichier
	public static void write(String sText)
	{
		pLogUnvisited.println(sText);
	}

	// Fermeture du fichier
	public static void close()
	{
		// Harmless to call before open() or more than once.
		if(pLogUnvisited != null)
			pLogUnvisited.close();
	}

	// Retour du fichier
	public static File getFile()
	{
		return fLogUnvisited;
	}
}
