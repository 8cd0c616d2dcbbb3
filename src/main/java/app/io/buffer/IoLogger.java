/*
 * Shares one JDK Logger, named okio.Okio, for I/O warnings such as failed socket closes.
 */
package app.io.buffer;

import java.util.logging.Logger;

public abstract class IoLogger
{
	public static final Logger	logger	= Logger.getLogger( "okio.Okio" );
}
