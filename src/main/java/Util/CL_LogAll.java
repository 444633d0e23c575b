package Util;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/*****************************
 * MODULE  : UTIL
 ******************************/

public class CL_LogAll implements CL_Constants
{
	// Attributs
	private static File fLogAll = new File(DEFAULT_LOG + "ALL" + CL_LogAll.DATEFORMATyyyyddMMHHmmss.format(new Date()) + ".txt");
	/**
	 * Stays null until open() is called, so write() needs open() first. The timestamped name is
	 * fixed when the class loads, so reopening in the same run reuses it.
	 */
	private static PrintStream pLogAll = null;

	// Ouverture du fichier log
	public static void open() throws IOException
	{
		// Si le fichier existe
		if(fLogAll.exists())
		{
			// Suppression du fichier
			fLogAll.delete();
		}

		// Creation du fichier log
		fLogAll.createNewFile();
		// Any existing file is deleted first, so every open() starts an empty UTF-8 log under the
		// translated header.
		pLogAll = new PrintStream(fLogAll, "UTF-8");

		// Log de debut
		pLogAll.println("***** " + CL_Translations.translateByID(32, CL_Application.m_sLang) + " *****");
		pLogAll.println();
	}

	// Ecriture dans le fichier
	public static void write(String sText)
	{
		pLogAll.println(sText);
	}

	// Fermeture du fichier
	public static void close()
	{
		// Harmless to call before open() or more than once.
		if(pLogAll != null)
			pLogAll.close();
	}

	// Retour du fichier
	public static File getFile()
	{
		return fLogAll;
	}
}
