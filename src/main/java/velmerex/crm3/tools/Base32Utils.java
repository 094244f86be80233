package velmerex.crm3.tools;

public class Base32Utils
{

	private static final String base32Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

	/**
	 * Indexed by character minus '0' (48), covering '0' through DEL. 0xFF marks characters outside
	 * the alphabet. Lower case maps like upper case, so decoding ignores case.
	 */
	private static final int base32Lookup[] =
		{
			// '0', '1', '2', '3', '4', '5', '6', '7'
			0xFF, 0xFF, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F,
			// '8', '9', ':', ';', '<', '=', '>', '?'
			0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF,
			// '@', 'A', 'B', 'C', 'D', 'E', 'F', 'G'
			0xFF, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06,
			// 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O'
			0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E,
			// 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W'
			0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16,
			// 'X', 'Y', 'Z', '[', '\', ']', '^', '_'
			0x17, 0x18, 0x19, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF,
			// '`', 'a', 'b', 'c', 'd', 'e', 'f', 'g'
			0xFF, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06,
			// 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o'
			0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E,
			// 'p', 'q', 'r', 's', 't', 'u', 'v', 'w'
			0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16,
			// 'x', 'y', 'z', '{', '|', '}', '~', 'DEL'
			0x17, 0x18, 0x19, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF };

	public static String encode( byte[] plain )
	{
		// Output is ceil(bytes * 8 / 5) characters with no '=' padding. For example, 1 byte gives
		// 2 chars and 5 bytes give 8.
		StringBuffer retBuf = new StringBuffer( ( plain.length + 7 ) * 8 / 5 );
		// prev: bit offset inside the current input byte
		int prev = 0, inputPos = 0;
		while ( inputPos < plain.length )
		{
			// Maps the signed byte to 0..255.
			int current = plain[ inputPos ] >= 0 ? plain[ inputPos ] : ( plain[ inputPos ] + 0x0100 );

			int index;
			// Offset above 3 means fewer than 5 bits remain in this byte. The group takes the low
			// (8 - prev) bits here and the top bits of the next byte. For prev = 6: 2 bits from
			// current, then next >> 5.
			if ( prev > 0x03 )
			{
				// the 5-bit group spans into the next byte
				int next = ( ++inputPos < plain.length )
						? ( plain[ inputPos ] >= 0 ? plain[ inputPos ] : ( plain[ inputPos ] + 0x0100 ) )
						: 0;
				int first = current & ( 0xFF >> prev );
				prev = ( 5 + prev ) % 8;
				index = ( first << prev ) | ( next >> ( 8 - prev ) );
			}
			else
			{
				prev += 5;
				index = ( current >> ( 8 - prev ) ) & 0x1F;
				prev %= 8;
				// An offset back at 0 means this byte is used up exactly, so move to the next one.
				if ( prev == 0 )
					inputPos++;
			}
			retBuf.append( base32Chars.charAt( index ) );
		}

		return retBuf.toString();
	}

	public static String encode( String plain )
	{
		String retString = "";
		// Null or whitespace-only input gives "". Otherwise the default charset is used.
		if ( plain != null && !plain.trim( ).equals( "" ) )
			retString = encode( plain.getBytes( ) );
		return retString;
	}

	public static byte[] decode( String base32Text )
	{
		// Output length is floor(chars * 5 / 8): 8 chars give 5 bytes, 2 chars give 1. The count
		// includes characters skipped below.
		byte[] result = new byte[ base32Text.length( ) * 5 / 8 ];
		int last = 0, j = 0;
		for ( int i = 0; i < base32Text.length( ); i++ )
		{
			int piece = base32Text.charAt( i ) - 48;
			if ( ( piece < 0 ) || ( piece >= base32Lookup.length ) )
				continue;
			int character = base32Lookup[ piece ];
			if ( character == 0xFF )
				continue;
			// 'last' is the number of bits already filled in result[j]. At 3 or fewer the whole
			// 5-bit value fits. Reaching exactly 8 completes the byte.
			if ( last <= 3 )
			{
				last = ( 5 + last ) % 8;
				if ( last == 0 )
				{
					result[ j ] = (byte) ( character | result[ j ] );
					j++;
					if ( j >= result.length )
						return result;
				}
				else
					result[ j ] = (byte) ( ( character << ( 8 - last ) ) | result[ j ] );
			}
			else
			{
				// The value straddles two bytes. Its high bits finish result[j] and its low 'last'
				// bits start result[j + 1]. For last = 6: last becomes 3, character >>> 3 adds 2
				// bits, and character << 5 carries 3.
				last = ( 5 + last ) % 8;
				result[ j++ ] |= character >>> last;
				if ( j >= result.length )
					return result;
				result[ j ] = (byte) ( ( character << ( 8 - last ) ) | result[ j ] );
			}
		}

		return result;
	}

	public static String decodeToString( String base32Text )
	{
		byte[] bytes = decode( base32Text );
		if ( null == bytes )
			return null;
		else
		{

			return new String( bytes );
		}
	}

}
