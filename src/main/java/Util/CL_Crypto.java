package Util;

public class CL_Crypto
{
	// Codage : chaque caractere decale de la cle, ecrit en 4 chiffres hexadecimaux
	public static String cr(String _s, int _iKey)
	{
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < _s.length(); i++)
		{
			// 'A' (0x41) with key 1 gives "0042". The mask wraps past 0xFFFF, so the output is
			// always four times the input length.
			sb.append(String.format("%04X", (_s.charAt(i) + _iKey) & 0xFFFF));
		}

		return sb.toString();
	}

	// Decodage de cr(); s'arrete au premier groupe illisible
	public static String decr(String _s, int _iKey)
	{
		StringBuilder sb = new StringBuilder();

		// Trailing characters short of a group of four are ignored.
		for (int i = 0; i + 4 <= _s.length(); i += 4)
		{
			try
			{
				sb.append((char) ((Integer.parseInt(_s.substring(i, i + 4), 16) - _iKey) & 0xFFFF));
			}
			catch (NumberFormatException e)
			{
				break;
			}
		}

		return sb.toString();
	}

	// Decodage de l'ancienne forme : chaque caractere decale de la cle
	public static String decr2(String _s, int _iKey)
	{
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < _s.length(); i++)
		{
			// Takes the same key as encoding; no hex groups here.
			sb.append((char) ((_s.charAt(i) - _iKey) & 0xFFFF));
		}

		return sb.toString();
	}
}
