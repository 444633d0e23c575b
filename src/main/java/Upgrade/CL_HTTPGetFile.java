/*
 * Downloads a URL to a file in 8 KB chunks and can move a progress bar from 0 to 100. Any status
 * other than 200, and any exception, gives false.
 */
package Upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JProgressBar;

public class CL_HTTPGetFile
{
	// Telechargement de l'URL dans _sPath : vrai quand toute la reponse 200 est enregistree
	public static boolean getFile(String _sURL, String _sPath)
	{
		return getFile(_sURL, _sPath, null);
	}

	// La barre de progression, si elle est donnee, suit le telechargement
	static boolean getFile(String _sURL, String _sPath, JProgressBar _pb)
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(_sURL).openConnection();

			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				con.disconnect();
				return false;
			}

			long lLength = con.getContentLengthLong();
			long lRead = 0;

			try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(new File(_sPath)))
			{
				byte[] buffer = new byte[8192];
				int n;

				while ((n = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, n);
					lRead += n;

					if (_pb != null && lLength > 0)
					{
						// Percent of the announced length, for example 4096 of 16384 bytes gives
						// 25. Skipped when the length is unknown.
						_pb.setValue((int) (lRead * 100 / lLength));
					}
				}
			}

			// With no Content-Length (-1), any completed read counts as success. Otherwise a short
			// stream gives false, and the partial file stays on disk.
			return lLength < 0 || lRead == lLength;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
