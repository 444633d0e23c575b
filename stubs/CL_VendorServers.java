/*
 * STAND-IN for the vendor's servers, which can't be had: not part of the program.
 *
 * A small HTTP server on 127.0.0.1, reached by starting the program with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so that each request keeps its host.
 * - The update and download hosts: the files of FOLDER, by the request's path
 *   (FOLDER/UPGRADE/surfemail.txt holds the newest version, FOLDER/downloads/ the installers).
 * - The licence server's hosts: every request is refused (403).
 *
 * Start:  java stubs/CL_VendorServers.java PORT FOLDER
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CL_VendorServers
{
	public static void main(String[] _args) throws IOException
	{
		final File folder = new File(_args[1]);

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(_args[0])), 0);
		server.createContext("/", (HttpExchange _exchange) ->
		{
			String sHost = _exchange.getRequestURI().getHost() == null ? _exchange.getRequestHeaders().getFirst("Host") : _exchange.getRequestURI().getHost();
			File file = new File(folder, _exchange.getRequestURI().getPath());

			if (sHost == null || sHost.contains("licence-server") || sHost.contains("vendor-ip"))
			{
				_exchange.sendResponseHeaders(403, -1);
			}
			else if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath()))
			{
				_exchange.sendResponseHeaders(200, file.length());
				try (OutputStream out = _exchange.getResponseBody())
				{
					Files.copy(file.toPath(), out);
				}
			}
			else
			{
				_exchange.sendResponseHeaders(404, -1);
			}
			_exchange.close();
		});
		server.start();
		System.out.println("CL_VendorServers on 127.0.0.1:" + _args[0] + ", serving " + folder);
	}
}
