package Util;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

public class CL_LogVisited implements CL_Constants
{
	// Attributs
	private static File fLogVisited = new File(DEFAULT_LOG + "VISITED" + CL_LogVisited.DATEFORMATyyyyddMMHHmmss.format(new Date()) + ".txt");
	/**
	 * Stays null until open() is called, so write() needs open() first. The timestamped name is
	 * fixed when the class loads, so reopening reuses it.
	 */
	private static PrintStream pLogVisited = null;

	// Ouverture du fichier log
	public static void open() throws IOException
	{
		// Si le fichier existe
		if(fLogVisited.exists())
		{
			// Suppression du fichier
			fLogVisited.delete();
		}

		// Creation du fichier log
		fLogVisited.createNewFile();
		// Any existing file is deleted first, so every open() starts an empty UTF-8 log under the
		// translated header.
		pLogVisited = new PrintStream(fLogVisited, "UTF-8");

		// Log de debut
		pLogVisited.println("***** " + CL_Translations.translateByID(31, CL_Application.m_sLang) + " *****");
		pLogVisited.println();
	}

	// Ecriture dans le fichier
	public static void write(String sText)
	{
		pLogVisited.println(sText);
	}

	// Fermeture du fichier
	public static void close()
	{
		// Harmless to call before open() or more than once.
		if(pLogVisited != null)
			pLogVisited.close();
	}

	// Retour du fichier
	public static File getFile()
	{
		return fLogVisited;
	}
}
