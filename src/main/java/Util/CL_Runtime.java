/*
 * Starts an external program: on Windows the string is run as a command line, elsewhere it is
 * treated as a jar path and launched with java -jar.
 */
package Util;

import java.io.IOException;

public class CL_Runtime
{
	// Execution de la commande
	  public static void command(String url)
	  {
			// Si Windows
		    if(CL_OS.isWindows())
		    {
		    	try
		    	{ 
		    		Runtime.getRuntime().exec(url);
				} 
		    	catch(IOException e1) 
		    	{
		    		e1.printStackTrace();
				}
		    }
		    else
		    {
		    	try
		    	{ 
		    		// The path is one array element, so spaces in it are kept.
		    		Runtime.getRuntime().exec(new String[] {"java", "-jar", url});
				} 
		    	catch(IOException e1) 
		    	{
		    		e1.printStackTrace();
		    	}
		    }
	  }
}
