package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File
{
	// Copie d'un fichier (la destination est remplacee)
	public static void copy(File _from, File _to)
	{
		try
		{
			Files.copy(_from.toPath(), _to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			// A failed copy is only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	// Extension du fichier, null s'il n'en a pas
	public static String getExtension(File _file)
	{
		String sName = _file.getName();

		// Needs a dot after the first character and before the last. "a.tar.gz" gives "gz", while
		// ".rc" and "a." give null.
		if (sName.lastIndexOf(".") > 0 && sName.lastIndexOf(".") < sName.length() - 1)
		{
			return sName.substring(sName.lastIndexOf(".") + 1);
		}

		return null;
	}
}
